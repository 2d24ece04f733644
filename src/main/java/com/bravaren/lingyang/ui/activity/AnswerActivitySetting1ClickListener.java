/*
 * Passes debounced clicks on an AnswerActivity setting view to onViewClicked; the Setting
 * listeners differ only in name, so onViewClicked must branch on the view argument.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivitySetting1ClickListener extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerActivitySetting1ClickListener(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
