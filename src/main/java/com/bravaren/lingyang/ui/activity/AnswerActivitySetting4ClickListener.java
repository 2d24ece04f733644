/*
 * Forwards debounced clicks to AnswerActivity.onViewClicked; like its sibling setting listeners it
 * keeps only the binding and activity given at construction and holds no other state.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivitySetting4ClickListener extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerActivitySetting4ClickListener(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
