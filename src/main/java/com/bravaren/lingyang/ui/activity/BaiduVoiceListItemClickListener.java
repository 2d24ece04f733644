/*
 * Handles clicks on voice list rows. The clicked view's tag holds the row index, which selects an
 * entry of the activity's voiceList; the play controls then open the detail screen for that
 * entry's call id.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.business.R;

class BaiduVoiceListItemClickListener implements View.OnClickListener {
  final BaiduVoiceListActivity activity;

  BaiduVoiceListItemClickListener(BaiduVoiceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer set when the row was bound; a negative index is ignored.
    int index = (int) v.getTag();
    if (index < 0) {
      return;
    }
    // currentVoice is updated before the view id check, so clicks on other views still change the
    // selection.
    activity.currentVoice = activity.voiceList.get(index);
    if (activity.currentVoice == null) {
      return;
    }
    int viewId = v.getId();
    if (viewId == R.id.iv_paly || viewId == R.id.ll_play) {
      BaiduVoiceDescActivity.launch(activity, activity.currentVoice.getCallid());
    }
  }
}
