/*
 * Click handler that passes the tapped view to the activity's onViewClicked;
 * DebouncingOnClickListener decides which taps reach doClick, and the binding is only stored.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener4 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;
  final CallActivity2 activity;

  CallActivity2ClickListener4(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
