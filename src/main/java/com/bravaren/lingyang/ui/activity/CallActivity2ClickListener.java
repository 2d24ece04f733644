/*
 * Forwards debounced clicks from CallActivity2's bound views to its onViewClicked, passing the
 * clicked view so the activity can branch on its id.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;

  final CallActivity2 activity;

  CallActivity2ClickListener(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
