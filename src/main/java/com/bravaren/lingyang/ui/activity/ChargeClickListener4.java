package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding for a ChargeActivity view. Repeated quick taps are dropped, and each
 * accepted click reaches onViewClicked with the tapped view.
 */
class ChargeClickListener4 extends DebouncingOnClickListener {
  final ChargeActivity_ViewBinding binding;

  final ChargeActivity activity;

  ChargeClickListener4(ChargeActivity_ViewBinding binding, ChargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
