package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler; AnswerActivity.onViewClicked gets the clicked view, so one method
 * serves all bound views.
 */
class AnswerClickListener3 extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerClickListener3(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
