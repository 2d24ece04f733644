package app.playback;

/**
 * The state a PlaybackHandler works on (PlaybackState).
 */
public interface PlaybackContext {
}
