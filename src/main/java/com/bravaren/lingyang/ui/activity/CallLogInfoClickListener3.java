/*
 * Sends a debounced click from its bound view to CallLogInfoActivity.onViewClicked, which receives
 * the view and picks what to do with it.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallLogInfoClickListener3 extends DebouncingOnClickListener {
  final CallLogInfoActivity_ViewBinding binding;
  final CallLogInfoActivity activity;

  CallLogInfoClickListener3(CallLogInfoActivity_ViewBinding binding, CallLogInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
