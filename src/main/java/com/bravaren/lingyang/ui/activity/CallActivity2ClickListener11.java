/*
 * Butter Knife click binding for a CallActivity2 view. The debouncing base drops rapid repeat
 * taps, and doClick hands the view to onViewClicked, which tells buttons apart by it.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener11 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;

  final CallActivity2 activity;

  CallActivity2ClickListener11(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
