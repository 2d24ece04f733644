/*
 * Connects CallFragment to its layout in the ButterKnife manner. The constructor finds each view
 * by id under a root view, casts it to the fragment field's type and stores it there. For
 * clickable views it also keeps the view and installs a debounced listener that forwards to the
 * fragment's onViewClicked. unbind reverses all of this exactly once: it clears the fragment's
 * view fields and detaches every installed listener.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;

public class CallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private CallFragment target;

  /**
   * These views are retained only so that unbind can remove their click listeners. After unbind
   * nulls the fragment's fields, these are the only remaining references to the views.
   */
  private View rlKey1Click;
  private View rlKey2Click;
  private View rlKey3Click;
  private View rlKey4Click;
  private View rlKey5Click;
  private View rlKey6Click;
  private View rlKey7Click;
  private View rlKey8Click;
  private View rlKey9Click;
  private View rlKeyStarClick;
  private View rlKey0Click;
  private View rlKeyPoundClick;
  private View ivT9DelnumberClick;
  private View ivShowDialplateClick;
  private View rlSearchClick;
  private View tvCallnumClick;
  private View tvCheckedClick;
  private View btnSetcardClick;
  private View ivHideDialClick;

  @UiThread
  public CallFragment_ViewBinding(final CallFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_key1, "field 'rlKey1' and method 'onViewClicked'");
    target.rlKey1 = Utils.castView(view, R.id.rl_key1, "field 'rlKey1'", RelativeLayout.class);
    rlKey1Click = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending re-enable on the main loop. This also applies across different keys.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself, so onViewClicked has to tell the keys
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Keys 2 to 9 follow the same find, cast, retain and listen sequence as key 1.
    view = Utils.findRequiredView(source, R.id.rl_key2, "field 'rlKey2' and method 'onViewClicked'");
    target.rlKey2 = Utils.castView(view, R.id.rl_key2, "field 'rlKey2'", RelativeLayout.class);
    rlKey2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key3, "field 'rlKey3' and method 'onViewClicked'");
    target.rlKey3 = Utils.castView(view, R.id.rl_key3, "field 'rlKey3'", RelativeLayout.class);
    rlKey3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key4, "field 'rlKey4' and method 'onViewClicked'");
    target.rlKey4 = Utils.castView(view, R.id.rl_key4, "field 'rlKey4'", RelativeLayout.class);
    rlKey4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key5, "field 'rlKey5' and method 'onViewClicked'");
    target.rlKey5 = Utils.castView(view, R.id.rl_key5, "field 'rlKey5'", RelativeLayout.class);
    rlKey5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key6, "field 'rlKey6' and method 'onViewClicked'");
    target.rlKey6 = Utils.castView(view, R.id.rl_key6, "field 'rlKey6'", RelativeLayout.class);
    rlKey6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key7, "field 'rlKey7' and method 'onViewClicked'");
    target.rlKey7 = Utils.castView(view, R.id.rl_key7, "field 'rlKey7'", RelativeLayout.class);
    rlKey7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key8, "field 'rlKey8' and method 'onViewClicked'");
    target.rlKey8 = Utils.castView(view, R.id.rl_key8, "field 'rlKey8'", RelativeLayout.class);
    rlKey8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key9, "field 'rlKey9' and method 'onViewClicked'");
    target.rlKey9 = Utils.castView(view, R.id.rl_key9, "field 'rlKey9'", RelativeLayout.class);
    rlKey9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The star key is bound before key 0 and the pound key, in keypad row order.
    view = Utils.findRequiredView(source, R.id.rl_key_star, "field 'rlKeyStar' and method 'onViewClicked'");
    target.rlKeyStar = Utils.castView(view, R.id.rl_key_star, "field 'rlKeyStar'", RelativeLayout.class);
    rlKeyStarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key0, "field 'rlKey0' and method 'onViewClicked'");
    target.rlKey0 = Utils.castView(view, R.id.rl_key0, "field 'rlKey0'", RelativeLayout.class);
    rlKey0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key_pound, "field 'rlKeyPound' and method 'onViewClicked'");
    target.rlKeyPound = Utils.castView(view, R.id.rl_key_pound, "field 'rlKeyPound'", RelativeLayout.class);
    rlKeyPoundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are found and cast in one call and are not retained here.
    target.llDialkey = Utils.findRequiredViewAsType(source, R.id.ll_dialkey, "field 'llDialkey'", LinearLayout.class);
    target.tvDialNum = Utils.findRequiredViewAsType(source, R.id.tv_dial_num, "field 'tvDialNum'", TextView.class);
    // This image view is both stored in a field and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_t9_delnumber, "field 'ivT9Delnumber' and method 'onViewClicked'");
    target.ivT9Delnumber = Utils.castView(view, R.id.iv_t9_delnumber, "field 'ivT9Delnumber'", ImageView.class);
    ivT9DelnumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llKey000 = Utils.findRequiredViewAsType(source, R.id.ll_key000, "field 'llKey000'", LinearLayout.class);
    target.rlDialnum = Utils.findRequiredViewAsType(source, R.id.rl_dialnum, "field 'rlDialnum'", RelativeLayout.class);
    // Like the keypad keys, this view is both stored in a field and given a debounced click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_show_dialplate, "field 'ivShowDialplate' and method 'onViewClicked'");
    target.ivShowDialplate = Utils.castView(view, R.id.iv_show_dialplate, "field 'ivShowDialplate'", ImageView.class);
    ivShowDialplateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The call log list's view is fetched here. This code sets no adapter or layout manager on it.
    target.recyclerviewCalllog = Utils.findRequiredViewAsType(source, R.id.recyclerview_calllog, "field 'recyclerviewCalllog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as the RecyclerViewHeader class from the recyclerviewheader2 library, so that view in
    // the layout must be of that class.
    target.recyclerHead = Utils.findRequiredViewAsType(source, R.id.recycler_head, "field 'recyclerHead'", RecyclerViewHeader.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The text views here are clickable too and are routed to the same onViewClicked handler as
    // the keypad.
    view = Utils.findRequiredView(source, R.id.tv_callnum, "field 'tvCallnum' and method 'onViewClicked'");
    target.tvCallnum = Utils.castView(view, R.id.tv_callnum, "field 'tvCallnum'", TextView.class);
    tvCallnumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGerencall = Utils.findRequiredViewAsType(source, R.id.rl_gerencall, "field 'rlGerencall'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_checked, "field 'tvChecked' and method 'onViewClicked'");
    target.tvChecked = Utils.castView(view, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    tvCheckedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button is cast to Button, so the layout view with this id must be a Button or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.btn_setcard, "field 'btnSetcard' and method 'onViewClicked'");
    target.btnSetcard = Utils.castView(view, R.id.btn_setcard, "field 'btnSetcard'", Button.class);
    btnSetcardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining text and layout views are display-only and get no listeners.
    target.recyCalltype = Utils.findRequiredViewAsType(source, R.id.recy_calltype, "field 'recyCalltype'", RecyclerView.class);
    target.tvBaseYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_base_youxiaoqi, "field 'tvBaseYouxiaoqi'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.rlTaocan = Utils.findRequiredViewAsType(source, R.id.rl_taocan, "field 'rlTaocan'", RelativeLayout.class);
    target.tvBaseYouxiaoqi2 = Utils.findRequiredViewAsType(source, R.id.tv_base_youxiaoqi2, "field 'tvBaseYouxiaoqi2'", TextView.class);
    // This view gets a click handler but no fragment field. That is why its description names only
    // the method, and why unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_hide_dial, "method 'onViewClicked'");
    ivHideDialClick = view;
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
    CallFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call to unbind hits the check above.
    this.target = null;

    // Nulls each of the 31 fragment fields the constructor assigned, so the fragment no longer
    // holds views from this tree.
    target.rlKey1 = null;
    target.rlKey2 = null;
    target.rlKey3 = null;
    target.rlKey4 = null;
    target.rlKey5 = null;
    target.rlKey6 = null;
    target.rlKey7 = null;
    target.rlKey8 = null;
    target.rlKey9 = null;
    target.rlKeyStar = null;
    target.rlKey0 = null;
    target.rlKeyPound = null;
    target.llDialkey = null;
    target.tvDialNum = null;
    target.ivT9Delnumber = null;
    target.llKey000 = null;
    target.rlDialnum = null;
    target.ivShowDialplate = null;
    target.recyclerviewCalllog = null;
    target.rlSearch = null;
    target.recyclerHead = null;
    target.llEmpty = null;
    target.tvCallnum = null;
    target.rlGerencall = null;
    target.tvChecked = null;
    target.btnSetcard = null;
    target.recyCalltype = null;
    target.tvBaseYouxiaoqi = null;
    target.tvRemindTime = null;
    target.rlTaocan = null;
    target.tvBaseYouxiaoqi2 = null;

    // Removes each of the 19 installed listeners. Their handlers hold the fragment, so once
    // removed, the views no longer reach it.
    rlKey1Click.setOnClickListener(null);
    rlKey1Click = null;
    rlKey2Click.setOnClickListener(null);
    rlKey2Click = null;
    rlKey3Click.setOnClickListener(null);
    rlKey3Click = null;
    rlKey4Click.setOnClickListener(null);
    rlKey4Click = null;
    rlKey5Click.setOnClickListener(null);
    rlKey5Click = null;
    rlKey6Click.setOnClickListener(null);
    rlKey6Click = null;
    rlKey7Click.setOnClickListener(null);
    rlKey7Click = null;
    rlKey8Click.setOnClickListener(null);
    rlKey8Click = null;
    rlKey9Click.setOnClickListener(null);
    rlKey9Click = null;
    rlKeyStarClick.setOnClickListener(null);
    rlKeyStarClick = null;
    rlKey0Click.setOnClickListener(null);
    rlKey0Click = null;
    rlKeyPoundClick.setOnClickListener(null);
    rlKeyPoundClick = null;
    ivT9DelnumberClick.setOnClickListener(null);
    ivT9DelnumberClick = null;
    ivShowDialplateClick.setOnClickListener(null);
    ivShowDialplateClick = null;
    rlSearchClick.setOnClickListener(null);
    rlSearchClick = null;
    tvCallnumClick.setOnClickListener(null);
    tvCallnumClick = null;
    tvCheckedClick.setOnClickListener(null);
    tvCheckedClick = null;
    btnSetcardClick.setOnClickListener(null);
    btnSetcardClick = null;
    ivHideDialClick.setOnClickListener(null);
    ivHideDialClick = null;
  }
}
