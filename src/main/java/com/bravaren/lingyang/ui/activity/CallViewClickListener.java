/*
 * Forwards debounced clicks from views bound to CallActivity2 into that activity's onViewClicked,
 * and keeps references to both the activity and its view binding.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallViewClickListener extends DebouncingOnClickListener {
  final CallActivity2 activity;
  final CallActivity2_ViewBinding binding;

  CallViewClickListener(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onViewClicked(v);
  }
}
