package app.lib.core.util;

/**
 * Listener for asynchronous completion events
 *
 */

public interface CompletionListener {
	/**
	 * Called when a scheduled callback expires without having been cleared.
	 * @param comp the callback which completed
	 */
	void onComplete(DelayedCallback comp);
}
