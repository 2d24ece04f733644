/*
 * Debounced listener whose only work is calling AnswerActivity.onViewClicked with the clicked
 * view; the same method serves every setting listener, so it tells them apart by view.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivitySetting3ClickListener extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerActivitySetting3ClickListener(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
