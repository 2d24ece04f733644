/*
 * Connects VoiceNoticeActivity's two CheckedTextView rows to the layout. The constructor finds
 * each required view in source, casts it into the activity's field and attaches a click listener:
 * VoiceNoticeClickListenerOne for vibrate and VoiceNoticeClickListenerTwo for sound. unbind clears
 * the activity's fields, removes both listeners and throws IllegalStateException if it is called a
 * second time.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class VoiceNoticeActivity_ViewBinding implements Unbinder {
  private VoiceNoticeActivity target;

  private View vibrateView;
  private View soundView;

  @UiThread
  public VoiceNoticeActivity_ViewBinding(VoiceNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports this description in its error if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.cb_setting_dial_vibrate, "field 'cbSettingDialVibrate' and method 'onViewClicked'");
    target.cbSettingDialVibrate = Utils.castView(view, R.id.cb_setting_dial_vibrate, "field 'cbSettingDialVibrate'", CheckedTextView.class);
    vibrateView = view;
    view.setOnClickListener(new VoiceNoticeClickListenerOne(this, target));
    view = Utils.findRequiredView(source, R.id.cb_setting_dial_sound, "field 'cbSettingDialSound' and method 'onViewClicked'");
    target.cbSettingDialSound = Utils.castView(view, R.id.cb_setting_dial_sound, "field 'cbSettingDialSound'", CheckedTextView.class);
    soundView = view;
    view.setOnClickListener(new VoiceNoticeClickListenerTwo(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSettingDialVibrate = null;
    target.cbSettingDialSound = null;

    // The views saved at bind time are used here because target's fields were just set to null.
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
