/*
 * Debounced click handler for an AnswerActivity view: each click DebouncingOnClickListener lets
 * through is passed unchanged to AnswerActivity.onViewClicked, which must tell this view from the
 * others itself.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivityBackClickListener extends DebouncingOnClickListener {
  final AnswerActivity_ViewBinding binding;

  final AnswerActivity activity;

  AnswerActivityBackClickListener(AnswerActivity_ViewBinding binding, AnswerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
