/*
 * Connects SettingActivity's layout to its fields and click handling. The constructor looks up
 * eight views by id and stores seven of them in the activity's fields. It attaches a new listener
 * to each view, built from this binding and the activity. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind may run only once: it drops the activity
 * reference, nulls the activity's view fields, then clears every listener.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  private View safeView;
  private View voiceView;
  private View answerView;
  private View blackView;
  private View exitView;
  private View whiteView;
  private View recordView;
  private View closeView;


  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in its
    // message. castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.rl_safe, "field 'rlSafe' and method 'onViewClicked'");
    target.rlSafe = Utils.castView(view, R.id.rl_safe, "field 'rlSafe'", RelativeLayout.class);
    safeView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils
        .castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    voiceView = view;
    view.setOnClickListener(new SettingClickListenerTwo(this, target));
    view = Utils.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer' and method 'onViewClicked'");
    target.rlAnswer = Utils
        .castView(view, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
    answerView = view;
    view.setOnClickListener(new SettingActivityClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'rlBlack' and method 'onViewClicked'");
    target.rlBlack = Utils
        .castView(view, R.id.rl_black, "field 'rlBlack'", RelativeLayout.class);
    blackView = view;
    view.setOnClickListener(new SettingActivityClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils
        .castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new SettingActivityClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.rl_white, "field 'rlWhite' and method 'onViewClicked'");
    target.rlWhite = Utils
        .castView(view, R.id.rl_white, "field 'rlWhite'", RelativeLayout.class);
    whiteView =view;
    view.setOnClickListener(new SettingActivityClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    recordView = view;
    view.setOnClickListener(new SettingActivityClickListener5(this, target));
    // btn_close is looked up only so it can get a click listener; SettingActivity has no field for
    // it, so it is held only in closeView.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new SettingClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here before touching any view, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSafe = null;
    target.rlVoice = null;
    target.rlAnswer = null;
    target.rlBlack = null;
    target.btnExit = null;
    target.rlWhite = null;
    target.rlRecord = null;

    // Detaching the listeners releases the binding and activity references that were passed to
    // their constructors.
    safeView.setOnClickListener(null);
    safeView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    whiteView.setOnClickListener(null);
    whiteView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
