/*
 * Forwards debounced clicks to AddFriendActivity.onViewClicked; ButterKnife's base class filters
 * out rapid repeat taps before doClick runs.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendClickListener extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendClickListener(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is not passed on, so every view wired to this listener triggers the same
   * action.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
