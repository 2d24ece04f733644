/*
 * Passes a debounced click from a bound view on the about screen to
 * AboutAppActivity.onViewClicked, with the clicked view, so the activity decides what happens.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutAppClickListener1 extends DebouncingOnClickListener {
  final AboutAppActivity_ViewBinding binding;
  final AboutAppActivity activity;

  AboutAppClickListener1(AboutAppActivity_ViewBinding binding, AboutAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
