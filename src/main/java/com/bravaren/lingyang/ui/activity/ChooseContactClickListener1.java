/*
 * Forwards a debounced click from its bound view to ChooseContactActivity.onViewClicked, passing
 * the view so the activity can tell which control was pressed.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseContactClickListener1 extends DebouncingOnClickListener {
  final ChooseContactActivity_ViewBinding binding;
  final ChooseContactActivity activity;

  ChooseContactClickListener1(ChooseContactActivity_ViewBinding binding, ChooseContactActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
