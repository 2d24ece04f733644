package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds one RecordSetActivity view's clicks through Butter Knife's debouncer. Each accepted tap
 * reaches onViewClicked, which branches on the tapped view.
 */
class RecordSetClickListener2 extends DebouncingOnClickListener {
  final RecordSetActivity_ViewBinding binding;

  final RecordSetActivity activity;

  RecordSetClickListener2(RecordSetActivity_ViewBinding binding, RecordSetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
