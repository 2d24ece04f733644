/*
 * ButterKnife binding for LoginOrRegActivity. The constructor finds both buttons, assigns them to
 * the activity's fields and attaches debouncing click listeners that forward to onViewClicked.
 * unbind clears the fields and detaches the listeners, and it throws if called a second time.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class LoginOrRegActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private LoginOrRegActivity target;

  private View btnRegView;

  private View btnLoginView;

  @UiThread
  public LoginOrRegActivity_ViewBinding(final LoginOrRegActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    // Kept here as well, so that unbind can still remove the listener after the activity's field
    // is cleared.
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOrRegActivity target = this.target;
    // A null target means unbind already ran, so the bindings are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReg = null;
    target.btnLogin = null;

    btnRegView.setOnClickListener(null);
    btnRegView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
