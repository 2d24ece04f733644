/*
 * Writes the date chosen in a DatePickerDialog into a TextView as year, month and day, with month
 * and day always padded to two digits.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {
  final RecordSetActivity activity;
  final TextView view;

  RecordDateSetListener(RecordSetActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker counts months from 0, so 1 is added; monthOfYear 8 becomes "9", then "09"
        // because 8 < 9.
        String month = (monthOfYear + 1) + "";
        String day = dayOfMonth + "";
        if (monthOfYear < 9) {
            month = "0" + month;
        }
        if (dayOfMonth < 10) {
            day = "0" + day;
        }
        // For example, monthOfYear 0 and dayOfMonth 5 give the year followed by "年01月05日".
        view.setText(year + "年" + month + "月" + day + "日");
    }
}
