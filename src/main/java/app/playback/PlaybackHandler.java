package app.playback;

import app.item.Item;
import app.observer.Observer;

/**
 * Playback operations on a context. Each call receives the observer that originated or requested
 * it.
 */
public interface PlaybackHandler extends PlaybackBase {
	/**
	 * @param state
	 * @param prevItem Previous item
	 * @param item Current item
	 * @param source Observer originating the change
	 */
	public void notifyChanged(
			PlaybackContext state,
			Item prevItem, Item item,
			Observer source);
	
	/**
	 * @param state
	 * @param label
	 * @param size
	 * @param item
	 * @param text
	 * @param source Observer originating the call
	 */
	public void open(
			PlaybackContext state,
			String label, int size, String item, String text,
			Observer source);
	
	
	/**
	 * @param state
	 * @param label Label associated to selection
	 * @param key Key to be selected
	 * @param source Observer requesting the change
	 */
	public void select(
			PlaybackContext state,
			String label, String key,
			Observer source);

	/**
	 * @param state
	 * @param label
	 * @param key
	 * @param selectionListener Observer
	 */
	public void deselect(
			PlaybackContext state,
			String label, String key,
			Observer selectionListener);

	/**
	 * @param state
	 * @param fromPosition
	 * @param label
	 * @param selectionListener
	 */
	public void remove(
			PlaybackContext state,
			int fromPosition, String label, Observer selectionListener);
	
}
