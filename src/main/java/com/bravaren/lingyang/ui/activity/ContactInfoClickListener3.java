package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click binding for a ContactInfoActivity view. doClick forwards the view
 * to onViewClicked, which decides the action from the view it is given.
 */
class ContactInfoClickListener3 extends DebouncingOnClickListener {
  final ContactInfoActivity_ViewBinding binding;

  final ContactInfoActivity activity;

  ContactInfoClickListener3(ContactInfoActivity_ViewBinding binding,
      ContactInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
