/*
 * Holds the playback context in package-visible fields read through getters, so only code in this
 * package sets most of them; outside callers can change just the current item and step the
 * position. Position and size start at -1, meaning unset, so the first advance brings position to
 * 0.
 */
package app.playback;

import app.item.Item;

import java.util.Vector;

public class PlaybackState implements PlaybackContext {
	
	Item head = null;
	Item tail = null;
	Item current = null;
	Item prev = null;
	String label = null;
	String text = null;
	String key = null;
	long position = -1;
	long size = -1;
	Vector<Item> items = null;

	public void setCurrent(Item item) {
		current = item;
	}

	public long getPosition() {
		return position;
	}

	public Item getCurrent() {
		return current;
	}

	public Item getHead() {
		return head;
	}

	public String getText() {
		return text;
	}

	public long getSize() {
		return size;
	}

	public Item getPrevious() {
		return prev;
	}

	public Item getTail() {
		return tail;
	}

	public String getKey() {
		return key;
	}

	public Vector<Item> getItems() {
		return items;
	}

	/**
	 * Advance state position
	 */
	public void advance() {
		position++;
	}

	public String getLabel() {
		return label;
	}

}
