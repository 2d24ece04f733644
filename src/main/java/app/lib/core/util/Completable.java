package app.lib.core.util;

/**
 * Something a timer completes when it expires
 */
public interface Completable {
    void complete();
}
