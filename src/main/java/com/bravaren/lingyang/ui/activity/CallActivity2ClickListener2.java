/*
 * Forwards clicks to CallActivity2.onViewClicked; DebouncingOnClickListener calls doClick from its
 * own onClick handler.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener2 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding owner;
  final CallActivity2 activity;

  CallActivity2ClickListener2(CallActivity2_ViewBinding owner, CallActivity2 activity) {
    this.owner = owner;
    this.activity = activity;
  }

  /**
   * Repeat clicks that arrive before the debounce resets never get here.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
