/*
 * Adds or removes one call record from the adapter's shared selectedItems collection on each
 * click, and sets the row's checkbox to match.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

import com.bravaren.lingyang.http.bean.CallRecordBean;

class CallRecordSelectListener implements View.OnClickListener {
    final AdapterCallRecord adapter;
    final CallRecordBean bean;
    final AdapterCallRecord.CallRecordViewHolder holder;

    CallRecordSelectListener(AdapterCallRecord adapter, CallRecordBean bean, AdapterCallRecord.CallRecordViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is set from the result rather than flipped, so it always ends up matching
        // whether the record is in the collection. A record that is present is removed and
        // unchecked, and one that is absent is added and checked.
        if (adapter.selectedItems.contains(bean)) {
            adapter.selectedItems.remove(bean);
            holder.checkBox.setChecked(false);
        } else {
            adapter.selectedItems.add(bean);
            holder.checkBox.setChecked(true);
        }
    }
}
