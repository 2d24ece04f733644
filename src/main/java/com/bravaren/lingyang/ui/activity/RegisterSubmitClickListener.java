/*
 * Forwards a click on its bound view to RegisterActivity.onViewClicked, which tells the views
 * apart by id; DebouncingOnClickListener drops clicks that come too soon after another.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  RegisterSubmitClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
