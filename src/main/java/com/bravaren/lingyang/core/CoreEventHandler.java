/*
 * Base for classes that handle events on a background thread of their own. The constructor starts
 * a HandlerThread named after the concrete subclass and binds an EventMessageHandler to its
 * looper. That handler passes each message's what and obj to handleEvent.
 */
package com.bravaren.lingyang.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.bravaren.lingyang.common.AppLog;

public abstract class CoreEventHandler {
    /**
     * This initializer runs before the constructor body and binds to the constructing thread's
     * looper, so constructing on a thread without a looper throws.
     */
    protected Handler handler = new Handler();
    protected HandlerThread handlerThread;
    protected boolean running;

    protected CoreEventHandler() {
        AppLog.debug("CoreEventHandler","CoreEventHandler...");
        this.handlerThread = new HandlerThread(getClass().getSimpleName());
        String tag = getClass().getSimpleName();
        AppLog.debug("CoreEventHandler",tag);
        this.handlerThread.start();
        AppLog.debug("CoreEventHandler",tag+" handlerThread start...");
        this.handler = new EventMessageHandler(this, this.handlerThread.getLooper(), tag);
    }

    public abstract void handleEvent(int type, Object wParam);

    public boolean isRunning() {
        return running;
    }

    public void quitThread() {
        if (null != this.handlerThread)
            this.handlerThread.quit();
    }

}
