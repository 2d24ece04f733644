/*
 * Forwards a debounced click on its bound view to WebActivity.onViewClicked, passing the view so
 * the activity decides what to do.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebActivityClickListener extends DebouncingOnClickListener {
  final WebActivity_ViewBinding binding;
  final WebActivity activity;

  WebActivityClickListener(WebActivity_ViewBinding binding, WebActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
