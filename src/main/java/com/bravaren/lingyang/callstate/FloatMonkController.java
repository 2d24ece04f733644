package com.bravaren.lingyang.callstate;

import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.floatwindow.service.FloatMonkService;

/**
 * Process-wide singleton holding at most one listener. While none is set, every forwarding method
 * does nothing or returns false.
 */
public class FloatMonkController {

    private FloatMonkListener listener;

    public static FloatMonkController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FloatMonkController() {
    }

    public void stopFloatService(Context context) {
        context.stopService(new Intent(context, FloatMonkService.class));
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    public void setListener(FloatMonkListener listener) {
        this.listener = listener;
    }

    /**
     * pass the number on to the listener, if one is set
     */
    public void updateNumber(int jumpNumberFromApi) {
        if (listener == null) {
            return;
        }
        listener.updateNumber(jumpNumberFromApi);
    }

    /**
     * whether the listener reports the float as showing; false without a listener
     */
    public boolean isFloatShowing() {
        if (listener == null) {
            return false;
        }
        return listener.isShowing();
    }

    /**
     * dismiss a currently showing float through the listener, if one is set
     */
    public void dismiss() {
        if (listener == null) {
            return;
        }
        listener.dismiss();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and once, under the JVM's class-init locking.
     */
    private static class SingletonHolder {
        private static final FloatMonkController INSTANCE = new FloatMonkController();
    }

}
