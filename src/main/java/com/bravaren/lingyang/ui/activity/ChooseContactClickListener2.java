/*
 * Hands a debounced click to ChooseContactActivity.onViewClicked with the clicked view; the
 * activity's single handler decides the action for this and the other bound view.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseContactClickListener2 extends DebouncingOnClickListener {
  final ChooseContactActivity_ViewBinding binding;
  final ChooseContactActivity activity;

  ChooseContactClickListener2(ChooseContactActivity_ViewBinding binding, ChooseContactActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
