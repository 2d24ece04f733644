package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife binding that routes a ContactInfoActivity view's clicks to onViewClicked. Quick
 * repeated taps are dropped by the base class before doClick runs.
 */
class ContactInfoClickListener4 extends DebouncingOnClickListener {
  final ContactInfoActivity_ViewBinding binding;

  final ContactInfoActivity activity;

  ContactInfoClickListener4(ContactInfoActivity_ViewBinding binding,
      ContactInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
