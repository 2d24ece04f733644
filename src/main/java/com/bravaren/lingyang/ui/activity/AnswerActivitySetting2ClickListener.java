/*
 * Hands each debounced click to AnswerActivity.onViewClicked with the clicked view unchanged; as
 * with the other setting listeners, all choosing of the setting happens in that method.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivitySetting2ClickListener extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerActivitySetting2ClickListener(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
