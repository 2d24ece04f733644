/*
 * Process-wide singleton hub that links the SIP event handler and the data core, and fans
 * notifications out to registered listeners. dispatchEvent hands each event to the data core first
 * and then to the SIP handler. The data core reports its results back through notifyListeners,
 * which calls every listener in registration order on the caller's thread while holding the hub's
 * lock.
 */
package com.bravaren.lingyang.core;

import com.calbevex.yunhuabao.core.SipCoreHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class CoreHub {
	
	protected ArrayList<CoreListener> listeners = new ArrayList<CoreListener>(8);
	
	private SipCoreHandler eventBus;
	private DataCore dataCore;
	private static CoreHub instance;
	
	private CoreHub() {
		eventBus = SipCoreHandler.getInstance(this);
		// DataCore.getInstance only builds its instance on the first call, so the data core keeps
		// the hub it was first given.
		dataCore = DataCore.getInstance(this);
	}
	
	public static synchronized CoreHub getInstance() {
		if (null == instance) {
			instance = new CoreHub();
		}
		return instance;
	}
	
	public void dispatchEvent(int eventCode, Object data) {
		dataCore.postCoreEvent(eventCode, data);
		eventBus.dispatch(eventCode, data);
	}
	
	public void requestRefresh() {
		notifyListeners(21, null);
	}
	
	/**
	 * Only the first equal entry is removed, and addListener already keeps entries unique.
	 */
	public void removeListener(CoreListener listener) {
		if (!listeners.isEmpty()) {
			Iterator<CoreListener> i = listeners.iterator();
			for (; i.hasNext();) {
				CoreListener one = i.next();
				if (one.equals(listener)) {
					i.remove();
					return;
				}
			}
		}
	}
	
	public void addListener(CoreListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void notifyListeners(int code, Object object) {
		synchronized (this) {
			for (CoreListener c: listeners) {
				c.onUIEvent(this, code, object);
			}
		}
	}

	public synchronized boolean isReady() {
		if (dataCore.isRunning()) {
			return true;
		}
		return false;
	}
}
