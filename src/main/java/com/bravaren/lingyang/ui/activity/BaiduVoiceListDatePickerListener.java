/*
 * Formats the date picked in a DatePickerDialog as year年MM月dd日, with two-digit month and day, and
 * writes it into the held TextView.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class BaiduVoiceListDatePickerListener implements DatePickerDialog.OnDateSetListener {
  final BaiduVoiceListActivity activity;

  final TextView view;

  BaiduVoiceListDatePickerListener(BaiduVoiceListActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int y, int m, int d) {
    // DatePicker months are zero-based, so one is added; m=2 gives "3", which the check below pads
    // to "03".
    String theMonth = (m + 1) + "";
    String theDay = d + "";
    // m < 9 means the displayed month is below 10; m=11 (December) stays "12".
    if (m < 9) {
      theMonth = "0" + theMonth;
    }
    if (d < 10) {
      theDay = "0" + theDay;
    }
    view.setText(y + "年" + theMonth + "月" + theDay + "日");
  }
}
