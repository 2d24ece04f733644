/*
 * Sends a debounced click from its view to AboutAppActivity.onViewClicked with that view, where
 * the activity chooses the action by which view was clicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutAppClickListener4 extends DebouncingOnClickListener {
  final AboutAppActivity_ViewBinding binding;
  final AboutAppActivity activity;

  AboutAppClickListener4(AboutAppActivity_ViewBinding binding, AboutAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
