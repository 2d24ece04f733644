package com.bravaren.lingyang.ui.activity;

import android.view.View;

class ChooseContactDismissListener implements View.OnClickListener {
    final ChooseContactActivity activity;

    ChooseContactDismissListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissing clears the listen flag that is later returned as isListen.
     */
    @Override
    public void onClick(View v) {
        activity.searchVisible = false;
    }
}
