/*
 * Click handler for the dialog shown when the update type is 2; it hands the stored update to the
 * checker that started the request, reached through the callback's owner.
 */
package com.bravaren.lingyang.common;

import android.view.View;

import com.bravaren.lingyang.http.resultbean.CheckUpdateResult;

class UpdateActionListener implements View.OnClickListener {
    final UpdateCheckCallback owner;
    final CheckUpdateResult.CheckUpdate update;
    UpdateActionListener(UpdateCheckCallback owner, CheckUpdateResult.CheckUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        owner.owner.handleUpdate(update);
    }
}
