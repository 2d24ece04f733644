/*
 * Binds WebActivity's web container and header views by id, and sends clicks on the back, dot and
 * close icons to onViewClicked through debouncing listeners. unbind undoes this once: it clears
 * the activity's view fields and detaches the listeners so the views stop referencing the
 * activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewH5Back;

  private View viewDot;

  private View viewClose;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type. The message
   * names the field, so a layout mismatch is easy to trace.
   */
  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_web_view, "field 'llWebView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_h5_back, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_h5_back, "field 'ivLeftBack'", ImageView.class);
    viewH5Back = view;
    // The debouncing listener drops further clicks until the main thread runs its queued re-enable
    // step, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_h5title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dot, "field 'ivDot' and method 'onViewClicked'");
    target.ivDot = Utils.castView(view, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    viewDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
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
    WebActivity target = this.target;
    // Clearing target first makes a second unbind throw, instead of nulling fields on an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebView = null;
    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivDot = null;
    target.ivClose = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the activity reachable.
    viewH5Back.setOnClickListener(null);
    viewH5Back = null;
    viewDot.setOnClickListener(null);
    viewDot = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
