/*
 * Forwards a click on a CallActivity2 view to that activity's onViewClicked, after ButterKnife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener10 extends DebouncingOnClickListener {
  /**
   * This reference is stored but never read; doClick uses only the activity.
   */
  final CallActivity2_ViewBinding binding;
  final CallActivity2 activity;

  CallActivity2ClickListener10(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
