package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click binding for a RecordSetActivity view. The tapped view goes to
 * onViewClicked, the single handler that picks the action.
 */
class RecordSetClickListener3 extends DebouncingOnClickListener {
  final RecordSetActivity_ViewBinding binding;

  final RecordSetActivity activity;

  RecordSetClickListener3(RecordSetActivity_ViewBinding binding, RecordSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
