/*
 * Connects FindFragment's five view fields to views in the inflated layout and sends clicks on
 * both header icons to onViewClicked. Each lookup throws if the id is missing or the view has the
 * wrong type, so the layout must contain all five. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind works once: it nulls target first, so a repeat call
 * throws.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View view2131296562;

  private View view2131296625;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.wbFind = Utils.findRequiredViewAsType(source, R.id.wb_find, "field 'wbFind'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_photo, "field 'ivLeftPhoto' and method 'onViewClicked'");
    target.ivLeftPhoto = Utils.castView(view, R.id.iv_left_photo, "field 'ivLeftPhoto'", ImageView.class);
    // Kept so unbind can remove the listener later.
    view2131296562 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_voice, "field 'ivTopVoice' and method 'onViewClicked'");
    target.ivTopVoice = Utils.castView(view, R.id.iv_top_voice, "field 'ivTopVoice'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMaintitle = Utils.findRequiredViewAsType(source, R.id.ll_maintitle, "field 'llMaintitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Guards against double unbinding; target is cleared right after, so a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbFind = null;
    target.ivLeftPhoto = null;
    target.tvToptitle = null;
    target.ivTopVoice = null;
    target.llMaintitle = null;

    // Removing the listener drops the view's reference back to the fragment.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
