/*
 * Passes each debounced click to BaiduVoiceDescActivity.onViewClicked; the close listener calls
 * the same method, so the view argument is what tells the two apart.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiduVoiceDescBackClickListener extends DebouncingOnClickListener {
  final BaiduVoiceDescActivity_ViewBinding binding;

  final BaiduVoiceDescActivity activity;

  BaiduVoiceDescBackClickListener(BaiduVoiceDescActivity_ViewBinding binding,
      BaiduVoiceDescActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
