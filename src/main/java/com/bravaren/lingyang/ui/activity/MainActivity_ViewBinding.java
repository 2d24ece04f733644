/*
 * Wires MainActivity's views from an inflated layout root: each required view is looked up by id,
 * cast and stored in the activity's fields, and six of them get debounced click listeners that all
 * call target.onViewClicked(View). The clickable views are also kept in private fields, because
 * unbind must detach their listeners later. The constructor runs on the UI thread once the layout
 * exists; unbind may be called only once, and it nulls the activity's view fields before clearing
 * the listeners.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Held only for unbind, which removes the click listener from this view.
   */
  private View viewIvTopRight;

  private View viewIvLeftPhoto;

  private View viewTv95;

  private View viewIvTopVoice;

  private View viewBtnNetset;

  private View viewTvLocal;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left_photo, "field 'ivLeftPhoto' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, so a change of widget type in the
    // layout fails here at bind time.
    target.ivLeftPhoto = Utils.castView(view, R.id.iv_left_photo, "field 'ivLeftPhoto'", ImageView.class);
    viewIvLeftPhoto = view;
    // Every listener calls the same onViewClicked, so MainActivity receives the view and has to
    // tell the clicks apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener, so they need no private reference for unbind.
    target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
    target.ivTopRight = Utils.castView(view, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
    viewIvTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMaintitle = Utils.findRequiredViewAsType(source, R.id.ll_maintitle, "field 'llMaintitle'", LinearLayout.class);
    target.llNavigationBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar_layout, "field 'llNavigationBarLayout'", LinearLayout.class);
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    viewTvLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_95, "field 'tv95' and method 'onViewClicked'");
    target.tv95 = Utils.castView(view, R.id.tv_95, "field 'tv95'", TextView.class);
    viewTv95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTwotitle = Utils.findRequiredViewAsType(source, R.id.ll_twotitle, "field 'llTwotitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_netset, "field 'btnNetset' and method 'onViewClicked'");
    target.btnNetset = Utils.castView(view, R.id.btn_netset, "field 'btnNetset'", Button.class);
    viewBtnNetset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", RelativeLayout.class);
    // iv_top_voice is bound for its click alone, so MainActivity has no field for it, but the view
    // is still kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top_voice, "method 'onViewClicked'");
    viewIvTopVoice = view;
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
    // Read into a local so the activity's fields can still be cleared after this.target is reset.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftPhoto = null;
    target.tvToptitle = null;
    target.ivTopRight = null;
    target.llMaintitle = null;
    target.llNavigationBarLayout = null;
    target.flSearchContainer = null;
    target.tvLocal = null;
    target.tv95 = null;
    target.llTwotitle = null;
    target.btnNetset = null;
    target.rlNet = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which each
    // hold the activity.
    viewIvLeftPhoto.setOnClickListener(null);
    viewIvLeftPhoto = null;
    viewIvTopRight.setOnClickListener(null);
    viewIvTopRight = null;
    viewTvLocal.setOnClickListener(null);
    viewTvLocal = null;
    viewTv95.setOnClickListener(null);
    viewTv95 = null;
    viewBtnNetset.setOnClickListener(null);
    viewBtnNetset = null;
    viewIvTopVoice.setOnClickListener(null);
    viewIvTopVoice = null;
  }
}
