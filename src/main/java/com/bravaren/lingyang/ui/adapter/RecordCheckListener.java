/*
 * Click handler bound to one Voice2text entry and its row holder: each click toggles the entry's
 * membership in the AdapterBaiduRecord's selectedItems and sets the row checkbox to match.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

import com.bravaren.lingyang.http.bean.Voice2text;

class RecordCheckListener implements View.OnClickListener {
    final AdapterBaiduRecord record;
    final Voice2text voice;
    final AdapterBaiduRecord.BaiduRecordViewHolder holder;

    RecordCheckListener(AdapterBaiduRecord record, Voice2text voice, AdapterBaiduRecord.BaiduRecordViewHolder holder) {
        this.record = record;
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Membership uses the collection's contains and remove, so the checkbox always ends up
        // matching the entry's state in the set.
        if (record.selectedItems.contains(voice)) {
            record.selectedItems.remove(voice);
            holder.checkBox.setChecked(false);
        } else {
            record.selectedItems.add(voice);
            holder.checkBox.setChecked(true);
        }
    }
}
