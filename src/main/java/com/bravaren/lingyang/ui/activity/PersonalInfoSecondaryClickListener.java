/*
 * Passes each click on its view to PersonalInfoActivity.onViewClicked. DebouncingOnClickListener
 * runs doClick only when clicks are not coming in quick succession.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoSecondaryClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity_ViewBinding binding;
  final PersonalInfoActivity activity;

  PersonalInfoSecondaryClickListener(PersonalInfoActivity_ViewBinding binding,
      PersonalInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
