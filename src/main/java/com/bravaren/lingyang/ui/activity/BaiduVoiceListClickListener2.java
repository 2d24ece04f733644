/*
 * Routes clicks from the start-date text view, where the list binding attaches it, to
 * BaiduVoiceListActivity.onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiduVoiceListClickListener2 extends DebouncingOnClickListener {
  final BaiduVoiceListActivity_ViewBinding owner;
  final BaiduVoiceListActivity activity;

  BaiduVoiceListClickListener2(BaiduVoiceListActivity_ViewBinding owner, BaiduVoiceListActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  /**
   * Called from DebouncingOnClickListener's onClick once the debounce allows the click.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
