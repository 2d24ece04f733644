/*
 * Forwards debounced clicks on a view bound by RecordSetActivity_ViewBinding to
 * RecordSetActivity.onViewClicked and passes the clicked view along.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordSetFirstClickListener extends DebouncingOnClickListener {
  final RecordSetActivity_ViewBinding binding;

  final RecordSetActivity activity;

  RecordSetFirstClickListener(RecordSetActivity_ViewBinding binding, RecordSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called by ButterKnife's base class after it drops rapid repeat clicks.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
