/*
 * The dialog and which arguments are never read, and the activity is held but not used in onClick.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Clears the given TextView whichever dialog button was pressed.
 */
class RecordDateClearListener implements DialogInterface.OnClickListener {
  final RecordSetActivity activity;
  final TextView view;

  RecordDateClearListener(RecordSetActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    view.setText("");
  }
}
