/*
 * Connects CallinSetFragment's annotated fields and its click handler to the inflated layout, and
 * later disconnects them. The constructor looks up each of the eight ids in the source view,
 * writes the cast view into the fragment's field, keeps its own reference for cleanup and attaches
 * a debouncing listener that forwards to onViewClicked. unbind reverses this once: it nulls the
 * fragment's fields and detaches the listeners, and a second call throws. The fragment creates
 * this through ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class CallinSetFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here marks the bindings as already cleared.
   */
  private CallinSetFragment target;

  /**
   * These View fields duplicate the fragment's fields so the listeners can still be removed after
   * the fragment's fields are nulled.
   */
  private View viewOnlineAnswer;

  private View viewOnlineToleave;

  private View viewOnlineTophone;

  private View viewOnlineToai;

  private View viewOfflineTophone;

  private View viewOfflineToleave;

  private View viewOnlineNoanswer;

  private View viewOpenBoth;

  /**
   * Each lookup throws IllegalStateException naming the field and method if the layout lacks the
   * id, so a missing id fails at bind time rather than on first click.
   */
  @UiThread
  public CallinSetFragment_ViewBinding(final CallinSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_online_answer, "field 'tvOnlineAnswer' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TextView, using the description string in
    // the message.
    target.tvOnlineAnswer = Utils.castView(view, R.id.tv_online_answer, "field 'tvOnlineAnswer'", TextView.class);
    viewOnlineAnswer = view;
    // The listener passes the clicked view itself, so onViewClicked can switch on its id; the
    // debouncing base class ignores further clicks until the current one has been handled and the
    // main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_toleave, "field 'tvOnlineToleave' and method 'onViewClicked'");
    target.tvOnlineToleave = Utils.castView(view, R.id.tv_online_toleave, "field 'tvOnlineToleave'", TextView.class);
    viewOnlineToleave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_tophone, "field 'tvOnlineTophone' and method 'onViewClicked'");
    target.tvOnlineTophone = Utils.castView(view, R.id.tv_online_tophone, "field 'tvOnlineTophone'", TextView.class);
    viewOnlineTophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_toai, "field 'tvOnlineToai' and method 'onViewClicked'");
    target.tvOnlineToai = Utils.castView(view, R.id.tv_online_toai, "field 'tvOnlineToai'", TextView.class);
    viewOnlineToai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_tophone, "field 'tvOfflineTophone' and method 'onViewClicked'");
    target.tvOfflineTophone = Utils.castView(view, R.id.tv_offline_tophone, "field 'tvOfflineTophone'", TextView.class);
    viewOfflineTophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_toleave, "field 'tvOfflineToleave' and method 'onViewClicked'");
    target.tvOfflineToleave = Utils.castView(view, R.id.tv_offline_toleave, "field 'tvOfflineToleave'", TextView.class);
    viewOfflineToleave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_noanswer, "field 'tvOnlineNoanswer' and method 'onViewClicked'");
    target.tvOnlineNoanswer = Utils.castView(view, R.id.tv_online_noanswer, "field 'tvOnlineNoanswer'", TextView.class);
    viewOnlineNoanswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_both, "field 'ivOpenBoth' and method 'onViewClicked'");
    // Unlike the seven text views, this one is cast to CheckBox, yet it shares the same click
    // handler.
    target.ivOpenBoth = Utils.castView(view, R.id.iv_open_both, "field 'ivOpenBoth'", CheckBox.class);
    viewOpenBoth = view;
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
    CallinSetFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so its detached views can be garbage-collected while the
    // fragment instance lives on.
    target.tvOnlineAnswer = null;
    target.tvOnlineToleave = null;
    target.tvOnlineTophone = null;
    target.tvOnlineToai = null;
    target.tvOfflineTophone = null;
    target.tvOfflineToleave = null;
    target.tvOnlineNoanswer = null;
    target.ivOpenBoth = null;

    // Removing listeners stops a late click from calling onViewClicked on a fragment whose fields
    // are now null.
    viewOnlineAnswer.setOnClickListener(null);
    viewOnlineAnswer = null;
    viewOnlineToleave.setOnClickListener(null);
    viewOnlineToleave = null;
    viewOnlineTophone.setOnClickListener(null);
    viewOnlineTophone = null;
    viewOnlineToai.setOnClickListener(null);
    viewOnlineToai = null;
    viewOfflineTophone.setOnClickListener(null);
    viewOfflineTophone = null;
    viewOfflineToleave.setOnClickListener(null);
    viewOfflineToleave = null;
    viewOnlineNoanswer.setOnClickListener(null);
    viewOnlineNoanswer = null;
    viewOpenBoth.setOnClickListener(null);
    viewOpenBoth = null;
  }
}
