/*
 * Generated ButterKnife binding for NewFindFragment: the constructor looks up the list, network
 * button and banner views in the inflated layout and stores them in the fragment's fields, and
 * unbind() clears them again.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class NewFindFragment_ViewBinding implements Unbinder {
  private NewFindFragment target;

  private View btnNetsetView;

  @UiThread
  public NewFindFragment_ViewBinding(final NewFindFragment target, View source) {
    this.target = target;

    View view;
    target.rvFind = Utils.findRequiredViewAsType(source, R.id.rv_find, "field 'rvFind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_netset, "field 'btnNetset' and method 'onViewClicked'");
    target.btnNetset = Utils.castView(view, R.id.btn_netset, "field 'btnNetset'", Button.class);
    // The button view is kept so unbind can remove its click listener.
    btnNetsetView = view;
    // Clicks pass through DebouncingOnClickListener before reaching the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFindFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFind = null;
    target.btnNetset = null;
    target.rlNet = null;

    btnNetsetView.setOnClickListener(null);
    btnNetsetView = null;
  }
}
