/*
 * Wires the views of ChargeActivity's layout into its fields and attaches click listeners,
 * following the Butter Knife generated-binding pattern. The constructor looks up each required
 * view by id under source, checks its type and stores it on the target. The four clickable views
 * (the pay button, the two pay-option rows and the back icon) are also kept in this object's own
 * fields. unbind reverses this once: it clears the target fields, then detaches the listeners
 * through those saved references, and throws if called again.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ChargeActivity target;

  /**
   * Kept so unbind can remove this view's listener after target.btnPay has already been nulled;
   * the other three View fields serve the same purpose.
   */
  private View btnPayView;

  private View rlPayWxView;

  private View rlPayAlipayView;

  private View ivBackView;

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted text goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTaocanDesc = Utils.findRequiredViewAsType(source, R.id.tv_taocan_desc, "field 'tvTaocanDesc'", TextView.class);
    target.ivPayWxTip = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_tip, "field 'ivPayWxTip'", ImageView.class);
    target.cbPayWx = Utils.findRequiredViewAsType(source, R.id.cb_pay_wx, "field 'cbPayWx'", CheckBox.class);
    target.tvPayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_pay_alipay, "field 'tvPayAlipay'", TextView.class);
    target.cbPayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'cbPayAlipay'", CheckBox.class);
    // A clickable view is fetched once as a plain View, cast into the target field, saved here,
    // and given a listener built with both this binding and the target.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new ChargeClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.rl_pay_wx, "field 'rlPayWx' and method 'onViewClicked'");
    target.rlPayWx = Utils.castView(view, R.id.rl_pay_wx, "field 'rlPayWx'", RelativeLayout.class);
    rlPayWxView = view;
    view.setOnClickListener(new ChargeClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_pay_alipay, "field 'rlPayAlipay' and method 'onViewClicked'");
    target.rlPayAlipay = Utils.castView(view, R.id.rl_pay_alipay, "field 'rlPayAlipay'", RelativeLayout.class);
    rlPayAlipayView = view;
    view.setOnClickListener(new ChargeClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ChargeClickListener4(this, target));
    target.gridviewProduct = Utils.findRequiredViewAsType(source, R.id.gridview_product, "field 'gridviewProduct'", GridView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // Reading and then clearing target makes unbind one-shot, so a second call finds null and
    // throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTaocanDesc = null;
    target.ivPayWxTip = null;
    target.cbPayWx = null;
    target.tvPayAlipay = null;
    target.cbPayAlipay = null;
    target.btnPay = null;
    target.rlPayWx = null;
    target.rlPayAlipay = null;
    target.ivBack = null;
    target.gridviewProduct = null;
    target.rlData = null;
    target.tvEmpty = null;

    // Removing the listeners releases the listener objects, and with them the target they were
    // built with, from views that may outlive this binding.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlPayWxView.setOnClickListener(null);
    rlPayWxView = null;
    rlPayAlipayView.setOnClickListener(null);
    rlPayAlipayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
