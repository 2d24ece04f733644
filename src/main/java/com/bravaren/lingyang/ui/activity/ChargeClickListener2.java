package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife binding for another ChargeActivity view. After the base class filters out rapid
 * repeat taps, the click goes to onViewClicked with this view.
 */
class ChargeClickListener2 extends DebouncingOnClickListener {
  final ChargeActivity_ViewBinding binding;

  final ChargeActivity activity;

  ChargeClickListener2(ChargeActivity_ViewBinding binding, ChargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
