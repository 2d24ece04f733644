/*
 * Click listener that forwards a debounced click on a CallActivity2 view straight to the
 * activity's onViewClicked, passing the clicked view along.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener9 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;
  final CallActivity2 activity;

  CallActivity2ClickListener9(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
