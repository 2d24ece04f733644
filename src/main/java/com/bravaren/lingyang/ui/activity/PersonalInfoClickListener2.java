/*
 * Passes a debounced click on a PersonalInfoActivity view to the activity's onViewClicked, using
 * ButterKnife's DebouncingOnClickListener to drop rapid repeats.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListener2 extends DebouncingOnClickListener {
  /**
   * Kept only as a constructor argument; doClick never reads it.
   */
  final PersonalInfoActivity_ViewBinding binding;
  final PersonalInfoActivity activity;

  PersonalInfoClickListener2(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
