/*
 * Ends the current call in CallActivity2 with the SIP normal-end reason when the bound view is
 * clicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class EndAllCallsClickListener implements View.OnClickListener {
    final CallActivity2 activity;

    EndAllCallsClickListener(CallActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endCall(com.calbevex.sip.SipConfig.reasonNormalEnd);
    }
}
