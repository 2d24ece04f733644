/*
 * Hands each debounced click to BaiduVoiceListActivity.onViewClicked; the constructor's explicit
 * super() call changes nothing, and the back, delete and select-all listeners all reach that one
 * method.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiduVoiceListBackClickListener extends DebouncingOnClickListener {
  final BaiduVoiceListActivity_ViewBinding binding;
  final BaiduVoiceListActivity activity;

  BaiduVoiceListBackClickListener(BaiduVoiceListActivity_ViewBinding binding, BaiduVoiceListActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
