package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding for a ContactInfoActivity view. Rapid repeat taps are filtered, and
 * the rest are handed with their view to onViewClicked for dispatch.
 */
class ContactInfoClickListener6 extends DebouncingOnClickListener {
  final ContactInfoActivity_ViewBinding binding;

  final ContactInfoActivity activity;

  ContactInfoClickListener6(ContactInfoActivity_ViewBinding binding,
      ContactInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
