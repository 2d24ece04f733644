/*
 * Callback the hub invokes with itself as sender, an event code and a payload.
 */
package com.bravaren.lingyang.core;

public interface CoreListener {
	public void onUIEvent(Object sender, int uicode, Object data);
}
