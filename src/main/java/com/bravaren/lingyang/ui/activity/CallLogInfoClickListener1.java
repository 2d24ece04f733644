/*
 * Forwards a debounced click on its bound view to CallLogInfoActivity.onViewClicked, passing the
 * view so the activity can choose the action for it.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallLogInfoClickListener1 extends DebouncingOnClickListener {
  final CallLogInfoActivity_ViewBinding binding;
  final CallLogInfoActivity activity;

  CallLogInfoClickListener1(CallLogInfoActivity_ViewBinding binding, CallLogInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
