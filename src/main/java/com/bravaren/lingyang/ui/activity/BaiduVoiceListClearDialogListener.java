/*
 * Dialog button listener that empties the held TextView when any button of its dialog is pressed;
 * the which argument is not checked, so every button clears it.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.DialogInterface;
import android.widget.TextView;

class BaiduVoiceListClearDialogListener implements
    DialogInterface.OnClickListener {
  final BaiduVoiceListActivity activity;

  final TextView view;

  BaiduVoiceListClearDialogListener(BaiduVoiceListActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    view.setText("");
  }
}
