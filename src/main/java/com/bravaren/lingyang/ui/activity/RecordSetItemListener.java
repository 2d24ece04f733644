/*
 * Handles taps in RecordSetActivity's record rows: the view tag gives the row index, which picks
 * selectedRecord, and only the play icon or play area toggles playback.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.business.R;

class RecordSetItemListener implements View.OnClickListener {
  final RecordSetActivity activity;

  RecordSetItemListener(RecordSetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer; a null tag throws on unboxing.
    int position = (int) v.getTag();
    if (position < 0) {
      return;
    }
    // The selection changes before the view id is checked, so any tapped view with a valid tag
    // still selects its record.
    activity.selectedRecord = activity.records.get(position);
    if (activity.selectedRecord == null) {
      return;
    }
    if (v.getId() == R.id.iv_paly || v.getId() == R.id.ll_play) {
      activity.togglePlayback();
    }
  }
}
