package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click binding for a ChargeActivity view. doClick forwards the view to
 * onViewClicked, the single handler that branches on which view was tapped.
 */
class ChargeClickListener3 extends DebouncingOnClickListener {
  final ChargeActivity_ViewBinding binding;

  final ChargeActivity activity;

  ChargeClickListener3(ChargeActivity_ViewBinding binding, ChargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
