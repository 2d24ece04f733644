/*
 * Connects a DisturbSetFragment to its layout. The constructor finds each required view by id,
 * type-checks it and stores it in the fragment. It gives the two time rows and the toggle a
 * debouncing click listener that calls onViewClicked. Those three views are kept here so unbind
 * can remove their listeners and null every field.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class DisturbSetFragment_ViewBinding implements Unbinder {
  private DisturbSetFragment target;

  /**
   * Kept so unbind can clear the begin-time row listener; the next two fields hold the end-time
   * row and the toggle.
   */
  private View view2131296889;

  private View view2131296890;

  private View view2131296577;

  @UiThread
  public DisturbSetFragment_ViewBinding(final DisturbSetFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks tv_begin_time or it is not a TextView.
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_disturbing_begin_time, "field 'rlNoDisturbingBeginTime' and method 'onViewClicked'");
    target.rlNoDisturbingBeginTime = Utils.castView(view, R.id.rl_no_disturbing_begin_time, "field 'rlNoDisturbingBeginTime'", RelativeLayout.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_disturbing_end_time, "field 'rlNoDisturbingEndTime' and method 'onViewClicked'");
    target.rlNoDisturbingEndTime = Utils.castView(view, R.id.rl_no_disturbing_end_time, "field 'rlNoDisturbingEndTime'", RelativeLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_disturb, "field 'ivOpenDisturb' and method 'onViewClicked'");
    target.ivOpenDisturb = Utils.castView(view, R.id.iv_open_disturb, "field 'ivOpenDisturb'", CheckedTextView.class);
    view2131296577 = view;
    // The toggle's click goes through the same onViewClicked as the rows, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbSetFragment target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginTime = null;
    target.rlNoDisturbingBeginTime = null;
    target.tvEndTime = null;
    target.rlNoDisturbingEndTime = null;
    target.ivOpenDisturb = null;

    // Removing the listeners stops the views calling into a fragment whose view fields are now
    // null.
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
