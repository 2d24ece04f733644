package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife binding for one ChargeActivity view. Debounced taps are passed to onViewClicked,
 * which tells the buttons apart by the view it receives.
 */
class ChargeClickListener1 extends DebouncingOnClickListener {
  final ChargeActivity_ViewBinding binding;

  final ChargeActivity activity;

  ChargeClickListener1(ChargeActivity_ViewBinding binding, ChargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
