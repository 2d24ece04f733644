/*
 * Debounced click binding for CallActivity2 that sends each accepted click and its view to
 * onViewClicked, so the handling for every bound view lives in one method.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListenerTwo2 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;

  final CallActivity2 activity;

  CallActivity2ClickListenerTwo2(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
