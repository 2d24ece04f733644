/*
 * Hands each debounced click on to the list activity's onViewClicked with the view it came from,
 * and adds no logic of its own.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks to BaiduVoiceListActivity.onViewClicked; the clicked view identifies
 * which control fired.
 */
class BaiduVoiceListSearchClickListener extends DebouncingOnClickListener {
  /**
   * Stored only; doClick reads the activity alone.
   */
  final BaiduVoiceListActivity_ViewBinding binding;

  final BaiduVoiceListActivity activity;

  BaiduVoiceListSearchClickListener(BaiduVoiceListActivity_ViewBinding binding,
      BaiduVoiceListActivity activity) {
    // The superclass holds the debounce that drops a click arriving while an earlier one is still
    // being handled.
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
