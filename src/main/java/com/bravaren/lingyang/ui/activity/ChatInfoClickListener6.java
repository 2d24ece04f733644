/*
 * Forwards a click on a ChatInfoActivity view to the activity's onViewClicked, after ButterKnife's
 * DebouncingOnClickListener has dropped rapid repeat clicks.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatInfoClickListener6 extends DebouncingOnClickListener {
  final ChatInfoActivity_ViewBinding binding;
  final ChatInfoActivity activity;

  ChatInfoClickListener6(ChatInfoActivity_ViewBinding binding, ChatInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
