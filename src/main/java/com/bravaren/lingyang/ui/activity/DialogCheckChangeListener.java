package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.ui.view.CustomDialog;

/**
 * Copies the dialog's check state into the activity's listen flag (searchVisible), reached through the holder.
 */
class DialogCheckChangeListener implements CustomDialog.OnCheckChangerListener{
    final ChooseContactResultListener holder;

    DialogCheckChangeListener(ChooseContactResultListener holder) {
        this.holder = holder;
    }

    @Override
    public void onChange(boolean select) {
        holder.activity.searchVisible = select;
    }
}
