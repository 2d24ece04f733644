/*
 * Binds the twelve @BindView fields of ChatInfoActivity and attaches click listeners to the eight
 * views named in its @OnClick annotation, following the generated Butter Knife pattern. The
 * constructor finds each required view under source by id and checks its type, and each clickable
 * view is also kept in a field here. unbind clears the target pointer, nulls the twelve fields,
 * then detaches the eight listeners using those kept references, and throws on a second call.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private ChatInfoActivity target;

  /**
   * Kept apart from target.ivContactinfoLeft so its listener can still be removed after that field
   * is nulled; the other seven View fields do the same for their views.
   */
  private View ivContactinfoLeftView;

  private View ivContactinfoRightView;

  private View ctvSettopView;

  private View ctvDisturbView;

  private View rlBlackView;

  private View rlFindView;

  private View rlClearView;

  private View tvSendvoiceView;

  /**
   * Main-thread only; it throws if any of the twelve ids is absent under source or has the wrong
   * view class.
   */
  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_contactinfo_left, "field 'ivContactinfoLeft' and method 'onViewClicked'");
    target.ivContactinfoLeft = Utils.castView(view, R.id.iv_contactinfo_left, "field 'ivContactinfoLeft'", ImageView.class);
    ivContactinfoLeftView = view;
    // Every clickable view gets its own listener instance, built with this binding and the target.
    view.setOnClickListener(new ChatInfoClickListener(this, target));
    // The title text view is bound but gets no listener.
    target.tvContactinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_contactinfo_title, "field 'tvContactinfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contactinfo_right, "field 'ivContactinfoRight' and method 'onViewClicked'");
    target.ivContactinfoRight = Utils.castView(view, R.id.iv_contactinfo_right, "field 'ivContactinfoRight'", ImageView.class);
    ivContactinfoRightView = view;
    view.setOnClickListener(new ChatInfoClickListener2(this, target));
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctv_settop, "field 'ctvSettop' and method 'onViewClicked'");
    target.ctvSettop = Utils.castView(view, R.id.ctv_settop, "field 'ctvSettop'", CheckedTextView.class);
    ctvSettopView = view;
    view.setOnClickListener(new ChatInfoClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.ctv_disturb, "field 'ctvDisturb' and method 'onViewClicked'");
    target.ctvDisturb = Utils.castView(view, R.id.ctv_disturb, "field 'ctvDisturb'", CheckedTextView.class);
    ctvDisturbView = view;
    view.setOnClickListener(new ChatInfoClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'rlBlack' and method 'onViewClicked'");
    target.rlBlack = Utils.castView(view, R.id.rl_black, "field 'rlBlack'", RelativeLayout.class);
    rlBlackView = view;
    view.setOnClickListener(new ChatInfoClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new ChatInfoViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new ChatInfoActivityClickListener(this, target));
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendvoice, "field 'tvSendvoice' and method 'onViewClicked'");
    target.tvSendvoice = Utils.castView(view, R.id.tv_sendvoice, "field 'tvSendvoice'", TextView.class);
    tvSendvoiceView = view;
    view.setOnClickListener(new ChatInfoClickListener6(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoActivity target = this.target;
    // One-shot guard: target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the views themselves are left unchanged.
    target.ivContactinfoLeft = null;
    target.tvContactinfoTitle = null;
    target.ivContactinfoRight = null;
    target.tvName = null;
    target.ivPhoto = null;
    target.ctvSettop = null;
    target.ctvDisturb = null;
    target.rlBlack = null;
    target.rlFind = null;
    target.rlClear = null;
    target.tvNum = null;
    target.tvSendvoice = null;

    // Detaching the listeners removes the links from the views to listener objects that were built
    // with the activity.
    ivContactinfoLeftView.setOnClickListener(null);
    ivContactinfoLeftView = null;
    ivContactinfoRightView.setOnClickListener(null);
    ivContactinfoRightView = null;
    ctvSettopView.setOnClickListener(null);
    ctvSettopView = null;
    ctvDisturbView.setOnClickListener(null);
    ctvDisturbView = null;
    rlBlackView.setOnClickListener(null);
    rlBlackView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    tvSendvoiceView.setOnClickListener(null);
    tvSendvoiceView = null;
  }
}
