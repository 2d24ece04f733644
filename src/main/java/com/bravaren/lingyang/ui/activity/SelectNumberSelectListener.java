/*
 * Records the number that the adapter reports as selected in the activity's selectedNumber, and
 * each new selection overwrites the previous one.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.http.resultbean.NumberListBean;
import com.bravaren.lingyang.ui.adapter.SelectNumAdapter;

class SelectNumberSelectListener implements SelectNumAdapter.SelectItemListener {
  final SelectNumberActivity activity;

  SelectNumberSelectListener(SelectNumberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelect(NumberListBean numericcode) {
    activity.selectedNumber = numericcode;
  }
}
