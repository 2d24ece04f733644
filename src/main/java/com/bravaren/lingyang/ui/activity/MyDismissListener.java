/*
 * On click, clears ChooseContactActivity's searchVisible flag, which MyTurnCall later sends as
 * "isListen".
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class MyDismissListener implements View.OnClickListener {
    final ChooseContactActivity activity;

    MyDismissListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchVisible = false;
    }
}
