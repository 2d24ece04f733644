/*
 * Routes debounced clicks to BaiduVoiceListActivity.onViewClicked with the clicked view unchanged;
 * the binding and activity are fixed at construction and the listener keeps no other state.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiduVoiceListSelectAllClickListener extends DebouncingOnClickListener {
  final BaiduVoiceListActivity_ViewBinding binding;

  final BaiduVoiceListActivity activity;

  BaiduVoiceListSelectAllClickListener(BaiduVoiceListActivity_ViewBinding binding,
      BaiduVoiceListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
