/*
 * Passes a debounced click to CallLogInfoActivity.onViewClicked together with the clicked view, so
 * the shared handler can tell the views apart.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallLogInfoClickListener4 extends DebouncingOnClickListener {
  final CallLogInfoActivity_ViewBinding binding;
  final CallLogInfoActivity activity;

  CallLogInfoClickListener4(CallLogInfoActivity_ViewBinding binding, CallLogInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
