package app.item;

/**
 * An entry of a playback or selection; the handlers pass it on without calling it.
 */
public interface Item {
}
