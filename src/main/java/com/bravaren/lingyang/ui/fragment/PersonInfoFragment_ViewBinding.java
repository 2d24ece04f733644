/*
 * Looks up the profile screen's image and text views in an inflated layout and stores them in the
 * fields of a PersonInfoFragment. It also sends clicks on eight views to that fragment's single
 * onViewClicked method. The constructor does all lookups and listener wiring at once, and unbind
 * undoes it. Between the two calls, `target` and the eight saved click views are the shared state.
 * The binding must be created on the UI thread after the layout exists, and unbound exactly once.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

/**
 * A non-null `target` means the binding is live. After unbind, `target` is null and every saved
 * view reference is cleared.
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
  private PersonInfoFragment target;

  /**
   * Each of these fields holds a view whose click listener was set in the constructor. They are
   * kept so unbind can remove that listener even for rows that have no field in the fragment.
   */
  private View viewRemindTime;

  private View viewMeSetting;

  private View viewSetpwd;

  private View viewMeHelp;

  private View viewMeCharge;

  private View viewMeAbout;

  private View viewMeKefu;

  private View viewChangeAccount;

  /**
   * Every lookup is "required": if `source` lacks one of these ids, Utils throws an
   * IllegalStateException built from the quoted description. A layout that drops a view therefore
   * fails here, not at first use.
   */
  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it. If the layout holds a different
    // widget type under this id, it throws instead of storing a wrong view. The quoted string is
    // used only in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvFenjinum = Utils.findRequiredViewAsType(source, R.id.tv_fenjinum, "field 'tvFenjinum'", TextView.class);
    target.tvZongjinum = Utils.findRequiredViewAsType(source, R.id.tv_zongjinum, "field 'tvZongjinum'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvBaseTaocan1 = Utils.findRequiredViewAsType(source, R.id.tv_base_taocan1, "field 'tvBaseTaocan1'", TextView.class);
    target.tvBaseTaocan = Utils.findRequiredViewAsType(source, R.id.tv_base_taocan, "field 'tvBaseTaocan'", TextView.class);
    target.tvBaseYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_base_youxiaoqi, "field 'tvBaseYouxiaoqi'", TextView.class);
    // tv_remind_time is both a field and a click target. It is found once as a plain View, cast
    // for the field, and also kept in viewRemindTime for unbind.
    view = Utils.findRequiredView(source, R.id.tv_remind_time, "field 'tvRemindTime' and method 'onViewClicked'");
    target.tvRemindTime = Utils.castView(view, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    viewRemindTime = view;
    // DebouncingOnClickListener drops clicks until the main thread has run its re-enable post. A
    // fast double tap across any debounced views therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHuiyishiNum = Utils.findRequiredViewAsType(source, R.id.tv_huiyishi_num, "field 'tvHuiyishiNum'", TextView.class);
    target.tvFenjiNum = Utils.findRequiredViewAsType(source, R.id.tv_fenji_num, "field 'tvFenjiNum'", TextView.class);
    // The setting, password, help, charge, about, service and account rows have no fragment field.
    // They live only here, and the fragment tells them apart by clickedView.getId().
    view = Utils.findRequiredView(source, R.id.rl_me_setting, "method 'onViewClicked'");
    viewMeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setpwd, "method 'onViewClicked'");
    viewSetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_help, "method 'onViewClicked'");
    viewMeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_charge, "method 'onViewClicked'");
    viewMeCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_about, "method 'onViewClicked'");
    viewMeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_kefu, "method 'onViewClicked'");
    viewMeKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeAccount, "method 'onViewClicked'");
    viewChangeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target is read and then nulled before any other work. A second call sees null and throws
   * "Bindings already cleared.", and the fragment keeps no view references after its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvFenjinum = null;
    target.tvZongjinum = null;
    target.tvBindPhone = null;
    target.tvBaseTaocan1 = null;
    target.tvBaseTaocan = null;
    target.tvBaseYouxiaoqi = null;
    target.tvRemindTime = null;
    target.tvHuiyishiNum = null;
    target.tvFenjiNum = null;

    // Each listener captured `target`. Clearing the listeners stops any of these views that
    // outlive the binding from calling into the fragment or holding it in memory.
    viewRemindTime.setOnClickListener(null);
    viewRemindTime = null;
    viewMeSetting.setOnClickListener(null);
    viewMeSetting = null;
    viewSetpwd.setOnClickListener(null);
    viewSetpwd = null;
    viewMeHelp.setOnClickListener(null);
    viewMeHelp = null;
    viewMeCharge.setOnClickListener(null);
    viewMeCharge = null;
    viewMeAbout.setOnClickListener(null);
    viewMeAbout = null;
    viewMeKefu.setOnClickListener(null);
    viewMeKefu = null;
    viewChangeAccount.setOnClickListener(null);
    viewChangeAccount = null;
  }
}
