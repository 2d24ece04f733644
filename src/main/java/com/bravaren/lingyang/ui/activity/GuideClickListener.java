/*
 * Passes debounced clicks on GuideActivity's bound view to its no-argument onViewClicked, so the
 * activity is not told which view was tapped.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
  final GuideActivity_ViewBinding binding;

  final GuideActivity activity;

  GuideClickListener(GuideActivity_ViewBinding binding, GuideActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
