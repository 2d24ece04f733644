/*
 * Opens the call log detail menu as a bottom dialog with three entries: clear the records, toggle
 * the blacklist, and cancel.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.business.R;
import com.bravaren.lingyang.ui.view.BottomDialog;

class CallLogInfoMenuClickListener implements View.OnClickListener {
    final CallLogInfoActivity activity;

    CallLogInfoMenuClickListener(CallLogInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The toggle label is fixed when the menu opens, and it is also kept in activity.remark.
        if (activity.locationManager.containsNumber(activity.number)) {
            activity.remark = "取消黑名单";
        } else {
            activity.remark = "加入黑名单";
        }
        // Both option listeners receive this menu listener so that they can reach the activity.
        BottomDialog.showBottomDialog(activity, "清空通话记录", 0, new CallLogClearClickListener(this), activity.remark, 0, new CallLogBlacklistClickListener(this), activity.getString(R.string.text_cancle), 0, null);
    }
}
