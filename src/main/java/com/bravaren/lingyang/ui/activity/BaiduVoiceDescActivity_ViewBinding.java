/*
 * Binds BaiduVoiceDescActivity's RecyclerView and its two icons, and routes clicks on both icons
 * through listeners holding this binding and the activity. unbind clears the fields and detaches
 * those listeners, and it can run only once.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class BaiduVoiceDescActivity_ViewBinding implements Unbinder {
  private BaiduVoiceDescActivity target;

  private View viewIvBack;

  private View viewIvClose;

  @UiThread
  public BaiduVoiceDescActivity_ViewBinding(final BaiduVoiceDescActivity target, View source) {
    this.target = target;

    View view;
    target.recyBaiduvoice = Utils.findRequiredViewAsType(source, R.id.recy_baiduvoice, "field 'recyBaiduvoice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new BaiduVoiceDescBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new BaiduVoiceDescCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduVoiceDescActivity target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyBaiduvoice = null;
    target.ivBack = null;
    target.ivClose = null;

    // Only the two clickable views were stored, so only they need their listeners removed.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
