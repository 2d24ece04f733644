/*
 * Loads the call records for the detail screen, shows or hides the record area, and prepares the
 * extras map that the clear action sends.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.calllog.CallLogManager;

import java.util.HashMap;

class CallLogLoadTask implements Runnable {
    final CallLogInfoActivity activity;

    CallLogLoadTask(CallLogInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callRecords = CallLogManager.getInstance().getLogsForContact(activity.contact, activity.irregNumber);
        activity.callRecords = CallLogManager.getInstance().getLogsForNumber(activity.number);
        // A null or empty result leaves the area invisible, so it keeps its layout space, and
        // leaves the adapter data and extras as they were.
        if (activity.callRecords == null || activity.callRecords.size() <= 0) {
            activity.llCalllogdata.setVisibility(View.INVISIBLE);
            return;
        }
        activity.llCalllogdata.setVisibility(View.VISIBLE);
        activity.callLogAdapter.setData(activity.callRecords);
        // The keys del_logs and del_logs_type are what event 109 receives.
        activity.extras = new HashMap<>();
        activity.extras.put("del_logs", activity.callRecords);
        activity.extras.put("del_logs_type", activity.callType);
    }
}
