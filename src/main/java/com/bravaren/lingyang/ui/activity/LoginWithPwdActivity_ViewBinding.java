/*
 * The constructor must run before unbind: it fills six fields on the target and keeps five
 * clickable views in private fields, so unbind can later detach their listeners. unbind then nulls
 * both the target's fields and those views, and a second call throws because target is already
 * null.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

/**
 * ButterKnife binder for LoginWithPwdActivity. It looks up each view, fills the annotated fields
 * and routes every bound click to onViewClicked. unbind undoes all of it.
 */
public class LoginWithPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that bindings were already cleared.
   */
  private LoginWithPwdActivity target;

  private View btnLoginView;

  private View tvRegView;

  private View tvGetcodeView;

  private View tvOrderView;

  private View tvYinsiView;

  @UiThread
  public LoginWithPwdActivity_ViewBinding(final LoginWithPwdActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and stored in its own field before the next lookup
    // overwrites it.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description string names what needs this id and goes into the error that ButterKnife
    // raises when the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new LoginViewClickListener(this, target));
    // tv_reg and tv_yinsi get only a click listener; no field on the target is set for them.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
    tvRegView = view;
    view.setOnClickListener(new LoginWithPwdClickListenerOne(this, target));
    target.llXieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'llXieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new LoginWithPwdClickListenerTwo(this, target));
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new LoginWithPwdClickListenerThree(this, target));
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    tvYinsiView = view;
    view.setOnClickListener(new LoginWithPwdClickListenerFour(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithPwdActivity target = this.target;
    // The target is nulled before anything else, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.llXieyi = null;
    target.tvGetcode = null;
    target.tvOrder = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back at listeners that hold the target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
  }
}
