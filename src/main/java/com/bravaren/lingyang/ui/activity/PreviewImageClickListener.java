/*
 * Forwards a debounced click to PreviewImageActivity.onViewClicked, which takes no argument, so
 * any view bound to this listener starts the same action.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewImageClickListener extends DebouncingOnClickListener {
  final PreviewImageActivity_ViewBinding binding;
  final PreviewImageActivity activity;

  PreviewImageClickListener(PreviewImageActivity_ViewBinding binding, PreviewImageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked();
  }
}
