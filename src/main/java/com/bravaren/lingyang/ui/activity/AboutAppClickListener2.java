/*
 * Hands a debounced click to AboutAppActivity.onViewClicked with the clicked view; the shared
 * handler tells this view apart from the other bound views.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutAppClickListener2 extends DebouncingOnClickListener {
  final AboutAppActivity_ViewBinding binding;
  final AboutAppActivity activity;

  AboutAppClickListener2(AboutAppActivity_ViewBinding binding, AboutAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
