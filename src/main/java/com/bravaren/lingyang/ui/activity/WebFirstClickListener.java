/*
 * Forwards debounced clicks on a view bound by WebActivity_ViewBinding to
 * WebActivity.onViewClicked and passes the clicked view along.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebFirstClickListener extends DebouncingOnClickListener {
  final WebActivity_ViewBinding binding;

  final WebActivity activity;

  WebFirstClickListener(WebActivity_ViewBinding binding, WebActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called by ButterKnife's base class after it drops rapid repeat clicks.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
