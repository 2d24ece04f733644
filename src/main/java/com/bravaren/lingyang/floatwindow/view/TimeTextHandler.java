/*
 * Rewrites the layout's time label, on the looper this handler is bound to, from the seconds count
 * carried in each message's what field.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.os.Handler;
import android.os.Message;

class TimeTextHandler extends Handler
{
    final FloatLayout layout;

    TimeTextHandler(FloatLayout floatLayout) {
        this.layout = floatLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.timeText.setText(layout.formatTime(msg.what));
    }
}
