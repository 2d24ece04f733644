package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding for a ContactInfoActivity view. The debouncing base ignores rapid
 * repeat taps, and doClick passes the view to onViewClicked, which branches on it.
 */
class ContactInfoClickListener1 extends DebouncingOnClickListener {
  final ContactInfoActivity_ViewBinding binding;

  final ContactInfoActivity activity;

  ContactInfoClickListener1(ContactInfoActivity_ViewBinding binding, ContactInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
