package app.observer;

/**
 * The party that originated or requested a playback or selection change.
 */
public interface Observer {
}
