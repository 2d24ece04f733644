/*
 * On each click, passes the list given at construction to the CoreHub singleton as the payload of
 * event 804; the list is held by reference, so later changes to it reach the event.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.core.CoreHub;

import java.util.ArrayList;

class RecordDeleteConfirmListener implements View.OnClickListener {
  final RecordSetActivity activity;
  final ArrayList list;

  RecordDeleteConfirmListener(RecordSetActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  @Override public void onClick(View view) {
    CoreHub.getInstance().dispatchEvent(804, list);
  }
}
