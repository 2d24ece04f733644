/*
 * A second click listener for CallActivity2 bindings that also hands the clicked view to
 * onViewClicked, so both listeners make the same call and only the view argument differs.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2BindClickListener2 extends DebouncingOnClickListener {
  final CallActivity2_ViewBinding binding;

  final CallActivity2 activity;

  CallActivity2BindClickListener2(CallActivity2_ViewBinding binding, CallActivity2 activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
