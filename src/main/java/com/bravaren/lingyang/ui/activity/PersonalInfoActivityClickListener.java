/*
 * Click listener that forwards a debounced click on a PersonalInfoActivity view to the activity's
 * onViewClicked, passing the clicked view along.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoActivityClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity_ViewBinding binding;
  final PersonalInfoActivity activity;

  PersonalInfoActivityClickListener(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
