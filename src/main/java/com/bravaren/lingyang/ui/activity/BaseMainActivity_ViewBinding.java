/*
 * ButterKnife binding for BaseMainActivity. It assigns the annotated view fields from source and
 * routes clicks on the call tab, contact tab and settings icon to onViewClicked through debouncing
 * listeners. Each required lookup throws if its id is missing, and the message names the field.
 * unbind clears the fields and listeners and may run only once.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class BaseMainActivity_ViewBinding implements Unbinder {
  private BaseMainActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View rlCallView;

  private View rlContactView;

  private View ivSettingView;

  @UiThread
  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    target.viewbottomCall = Utils.findRequiredView(source, R.id.viewbottom_call, "field 'viewbottomCall'");
    // One lookup serves both the field and the click listener. castView checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    rlCallView = view;
    // The debouncing listener drops another click that arrives before the first has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewbottomContact = Utils.findRequiredView(source, R.id.viewbottom_contact, "field 'viewbottomContact'");
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up by type directly, because rl_main has no click handler.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewbottomCall = null;
    target.rlCall = null;
    target.viewbottomContact = null;
    target.rlContact = null;
    target.rlMain = null;
    target.ivSetting = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous callbacks.
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
