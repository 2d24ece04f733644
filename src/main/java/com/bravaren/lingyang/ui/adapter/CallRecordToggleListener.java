/*
 * Switches one call record in or out of the adapter's selectedItems collection when clicked and
 * updates the row's checkbox to the new state.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

import com.bravaren.lingyang.http.bean.CallRecordBean;

class CallRecordToggleListener implements View.OnClickListener {
    final AdapterCallRecord adapter;
    final CallRecordBean bean;
    final AdapterCallRecord.CallRecordViewHolder holder;

    CallRecordToggleListener(AdapterCallRecord adapter, CallRecordBean bean,
        AdapterCallRecord.CallRecordViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        // Membership in selectedItems decides the direction. Setting the checkbox explicitly,
        // rather than toggling it, keeps it equal to the collection after every click.
        if (adapter.selectedItems.contains(bean)) {
            adapter.selectedItems.remove(bean);
            holder.checkBox.setChecked(false);
        } else {
            adapter.selectedItems.add(bean);
            holder.checkBox.setChecked(true);
        }
    }
}
