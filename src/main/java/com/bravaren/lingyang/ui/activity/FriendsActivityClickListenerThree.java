/*
 * ButterKnife click binding for FriendsActivity; rapid repeat clicks are filtered by
 * DebouncingOnClickListener and the rest go to onViewClicked with the view.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FriendsActivityClickListenerThree extends DebouncingOnClickListener {
  final FriendsActivity_ViewBinding binding;

  final FriendsActivity activity;

  FriendsActivityClickListenerThree(FriendsActivity_ViewBinding binding,
      FriendsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
