/*
 * Binds the views of AnswerActivity's layout to its fields and wires their clicks, then undoes
 * both in unbind. The constructor looks up each view by id in source, casts it to the field's type
 * and assigns it on target. For the back icon and the five setting rows it also keeps the raw View
 * in a field of its own and attaches a click listener built from this binding and the activity.
 * unbind may run only once; after it, target and the stored views are null.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks the bindings as already cleared.
   */
  private AnswerActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on; the setting-row
   * fields below serve the same purpose.
   */
  private View viewIvWhiteBack;

  private View viewRlCallinSetting0;

  private View viewRlCallinSetting1;

  private View viewRlCallinSetting2;

  private View viewRlCallinSetting3;

  private View viewRlCallinSetting4;

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_white_back, "field 'ivWhiteBack' and method 'onViewClicked'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    viewIvWhiteBack = view;
    view.setOnClickListener(new AnswerActivityBackClickListener(this, target));
    // The title and the two text views get no listener, so they need no stored View for unbind.
    target.tvWhiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title, "field 'tvWhiteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_callin_setting0, "field 'rlCallinSetting0' and method 'onViewClicked'");
    target.rlCallinSetting0 = Utils.castView(view, R.id.rl_callin_setting0, "field 'rlCallinSetting0'", RelativeLayout.class);
    viewRlCallinSetting0 = view;
    view.setOnClickListener(new AnswerActivitySetting0ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_callin_setting1, "field 'rlCallinSetting1' and method 'onViewClicked'");
    target.rlCallinSetting1 = Utils.castView(view, R.id.rl_callin_setting1, "field 'rlCallinSetting1'", RelativeLayout.class);
    viewRlCallinSetting1 = view;
    view.setOnClickListener(new AnswerActivitySetting1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_callin_setting2, "field 'rlCallinSetting2' and method 'onViewClicked'");
    target.rlCallinSetting2 = Utils.castView(view, R.id.rl_callin_setting2, "field 'rlCallinSetting2'", RelativeLayout.class);
    viewRlCallinSetting2 = view;
    view.setOnClickListener(new AnswerActivitySetting2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_callin_setting3, "field 'rlCallinSetting3' and method 'onViewClicked'");
    target.rlCallinSetting3 = Utils.castView(view, R.id.rl_callin_setting3, "field 'rlCallinSetting3'", RelativeLayout.class);
    viewRlCallinSetting3 = view;
    view.setOnClickListener(new AnswerActivitySetting3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_callin_setting4, "field 'rlCallinSetting4' and method 'onViewClicked'");
    target.rlCallinSetting4 = Utils.castView(view, R.id.rl_callin_setting4, "field 'rlCallinSetting4'", RelativeLayout.class);
    viewRlCallinSetting4 = view;
    view.setOnClickListener(new AnswerActivitySetting4ClickListener(this, target));
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second call throws instead of passing quietly, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWhiteBack = null;
    target.tvWhiteTitle = null;
    target.rlCallinSetting0 = null;
    target.rlCallinSetting1 = null;
    target.rlCallinSetting2 = null;
    target.rlCallinSetting3 = null;
    target.rlCallinSetting4 = null;
    target.tv1 = null;
    target.tv3 = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer reach the activity.
    viewIvWhiteBack.setOnClickListener(null);
    viewIvWhiteBack = null;
    viewRlCallinSetting0.setOnClickListener(null);
    viewRlCallinSetting0 = null;
    viewRlCallinSetting1.setOnClickListener(null);
    viewRlCallinSetting1 = null;
    viewRlCallinSetting2.setOnClickListener(null);
    viewRlCallinSetting2 = null;
    viewRlCallinSetting3.setOnClickListener(null);
    viewRlCallinSetting3 = null;
    viewRlCallinSetting4.setOnClickListener(null);
    viewRlCallinSetting4 = null;
  }
}
