/*
 * Each run, on the Timer's thread, adds one second to the layout's duration and posts the new
 * count to its handler for display.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.os.Message;

import java.util.TimerTask;

class CallTimerTask extends TimerTask {
    final FloatLayout layout;

    CallTimerTask(FloatLayout floatLayout) {
        this.layout = floatLayout;
    }

    @Override
    public void run() {
        layout.duration++;
        Message msg = new Message();
        msg.what = layout.duration;
        layout.handler.sendMessage(msg);
    }
}
