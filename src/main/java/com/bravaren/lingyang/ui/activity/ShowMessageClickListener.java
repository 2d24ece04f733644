/*
 * Click handler that passes its stored message string, with the context, to AppUtils.callPhone.
 * The clicked view itself is not used.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.view.View;

import com.bravaren.lingyang.common.AppUtils;

final class ShowMessageClickListener implements View.OnClickListener {
  final Context context;
  final String message;

  ShowMessageClickListener(Context context, String message) {
    this.context = context;
    this.message = message;
  }

  @Override
  public void onClick(View view) {
    AppUtils.callPhone(context, message);
  }
}
