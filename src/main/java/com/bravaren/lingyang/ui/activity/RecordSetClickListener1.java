package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding for a RecordSetActivity view. The debouncing base ignores rapid
 * repeat taps, and doClick hands the view to onViewClicked.
 */
class RecordSetClickListener1 extends DebouncingOnClickListener {
  final RecordSetActivity_ViewBinding binding;

  final RecordSetActivity activity;

  RecordSetClickListener1(RecordSetActivity_ViewBinding binding, RecordSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
