/*
 * Debounced listener that the binding attaches to rl_setting0. It passes each accepted click to
 * TurnCallSetActivity.onViewClicked, which selects tab 0.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurnCallSetPrimaryClickListener extends DebouncingOnClickListener {
  final TurnCallSetActivity_ViewBinding binding;
  final TurnCallSetActivity activity;

  TurnCallSetPrimaryClickListener(TurnCallSetActivity_ViewBinding binding,
      TurnCallSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
