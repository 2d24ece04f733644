package app.playback;

/**
 * Common base of playback handlers.
 */
public interface PlaybackBase {
}
