/*
 * Copies the dialog's check state into searchVisible, the flag MyTurnCall passes on as "isListen",
 * and traces the new value.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.ui.view.CustomDialog;

class MyListenChange implements CustomDialog.OnCheckChangerListener {
    final ChooseContactActivity activity;

    MyListenChange(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean check) {
        activity.searchVisible = check;
        AppLog.trace("islesten==" + activity.searchVisible);
    }
}
