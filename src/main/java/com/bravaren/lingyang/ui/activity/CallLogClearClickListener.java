/*
 * Handles the clear option of the call log menu by dispatching event 109 with the activity's
 * extras map.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.core.CoreHub;

class CallLogClearClickListener implements View.OnClickListener {
    final CallLogInfoMenuClickListener parent;

    CallLogClearClickListener(CallLogInfoMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // CallLogLoadTask builds extras only when records were found.
        CoreHub.getInstance().dispatchEvent(109, parent.activity.extras);
    }
}
