/*
 * Click listener that passes the list it was built with to the CoreHub singleton as event 809;
 * neither the clicked view nor the activity is consulted.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.core.CoreHub;

import java.util.ArrayList;

class BaiduVoiceListRecordClickListener implements View.OnClickListener {
  final BaiduVoiceListActivity activity;

  final ArrayList list;

  BaiduVoiceListRecordClickListener(BaiduVoiceListActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onClick(View v) {
    CoreHub.getInstance().dispatchEvent(809, list);
  }
}
