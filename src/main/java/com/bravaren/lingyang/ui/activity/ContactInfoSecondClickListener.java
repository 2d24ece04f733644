/*
 * Second debounced click handler for ContactInfoActivity; like ContactInfoClickListener2, it
 * passes the clicked view to onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactInfoSecondClickListener extends DebouncingOnClickListener {
  final ContactInfoActivity_ViewBinding binding;

  final ContactInfoActivity activity;

  ContactInfoSecondClickListener(ContactInfoActivity_ViewBinding binding, ContactInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs once for each click the base class accepts.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
