/*
 * Toggles one Voice2text entry in or out of the AdapterBaiduRecord's selectedItems on each click,
 * setting the row checkbox to match the result.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

import com.bravaren.lingyang.http.bean.Voice2text;

class RecordToggleListener implements View.OnClickListener {
    final AdapterBaiduRecord record;
    final Voice2text voice;
    final AdapterBaiduRecord.BaiduRecordViewHolder holder;

    RecordToggleListener(AdapterBaiduRecord record, Voice2text voice, AdapterBaiduRecord.BaiduRecordViewHolder holder) {
        this.record = record;
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A selected entry is removed and unchecked; an unselected one is added and checked.
        if (record.selectedItems.contains(voice)) {
            record.selectedItems.remove(voice);
            holder.checkBox.setChecked(false);
        } else {
            record.selectedItems.add(voice);
            holder.checkBox.setChecked(true);
        }
    }
}
