/*
 * Click listener that forwards a debounced click on a ChatInfoActivity view to the activity's
 * onViewClicked, passing the clicked view along.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatInfoActivityClickListener extends DebouncingOnClickListener {
  final ChatInfoActivity_ViewBinding binding;
  final ChatInfoActivity activity;

  ChatInfoActivityClickListener(ChatInfoActivity_ViewBinding binding, ChatInfoActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
