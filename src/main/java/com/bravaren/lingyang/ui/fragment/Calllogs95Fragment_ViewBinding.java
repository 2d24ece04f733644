/*
 * Binds Calllogs95Fragment's five view fields to the inflated layout and routes clicks on the two
 * arrow views to onViewClicked; unbind clears them again. Only the arrows keep a reference here,
 * since only they carry listeners that must be removed. A second unbind throws
 * IllegalStateException.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class Calllogs95Fragment_ViewBinding implements Unbinder {
  private Calllogs95Fragment target;

  private View viewLeft;

  private View viewRight;

  @UiThread
  public Calllogs95Fragment_ViewBinding(final Calllogs95Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvDate, recyclerLogs and llEmpty have no click handler, so findRequiredViewAsType looks them
    // up and casts them in one step.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_righttime, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_righttime, "field 'ivRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerLogs = Utils.findRequiredViewAsType(source, R.id.recycler_logs, "field 'recyclerLogs'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Calllogs95Fragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvDate = null;
    target.ivRight = null;
    target.recyclerLogs = null;
    target.llEmpty = null;

    // Detaching the arrow listeners stops a late click from calling onViewClicked, which would
    // call changeDate and touch the nulled views.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
