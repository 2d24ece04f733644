package app.selection;

import app.item.Item;
import app.observer.Observer;

/**
 * Receives selection changes. Every callback carries the selection context and the observer that
 * originated the change. The keyed variants also name the key that was selected or deselected.
 */
public interface SelectionListener extends SelectionBase {

	/**
	 * @param state
	 * @param prevItem Previous item
	 * @param item Current item
	 * @param source Observer originating the change
	 */
	public void onSelectionChanged(SelectionContext state, Item prevItem, Item item, Observer source);

	/**
	 * @param state
	 * @param source Observer originating the change
	 */
	public void onSelected(SelectionContext state, Observer source);

	/**
	 * @param state
	 * @param key Selected key
	 * @param source Observer originating the change
	 */
	public void onSelectedKey(SelectionContext state, String key, Observer source);
	
	/**
	 * @param state
	 * @param source Observer originating the change
	 */
	public void onDeselected(SelectionContext state, Observer source);
	
	/**
	 * @param state
	 * @param key Deselected key
	 * @param source Observer originating the change
	 */
	public void onDeselectedKey(SelectionContext state, String key, Observer source);
}
