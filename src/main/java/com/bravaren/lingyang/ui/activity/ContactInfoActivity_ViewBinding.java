/*
 * Butter Knife view binding for ContactInfoActivity. The constructor looks up seventeen views into
 * the activity's fields and attaches a click listener object to each of the nine clickable ones,
 * each built with this binding and the activity. unbind reverses both steps, nulling every field
 * and detaching every listener. Only one unbind is allowed: a second throws IllegalStateException.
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

public class ContactInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private ContactInfoActivity target;

  /**
   * One field per clickable view, kept so unbind can remove their listeners.
   */
  private View viewIvContactinfoLeft;
  private View viewIvContactinfoRight;
  private View viewIvMessage;
  private View viewIvVideo;
  private View viewIvFcall;
  private View viewRlFamilyNum;
  private View viewIvPhoneCall;
  private View viewRlPhone;
  private View viewIvMessage2;

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is absent or has the wrong type; the quoted text names
    // the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Clickable views are found and cast in separate steps because the found view also gets a
    // listener; the error text names onViewClicked as the bound method.
    view = Utils.findRequiredView(source, R.id.iv_contactinfo_left, "field 'ivContactinfoLeft' and method 'onViewClicked'");
    target.ivContactinfoLeft = Utils.castView(view, R.id.iv_contactinfo_left, "field 'ivContactinfoLeft'", ImageView.class);
    viewIvContactinfoLeft = view;
    // Each clickable view gets its own listener class, and all of them are constructed the same
    // way, with this binding and the activity.
    view.setOnClickListener(new ContactInfoClickListener2(this, target));
    target.tvContactinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_contactinfo_title, "field 'tvContactinfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contactinfo_right, "field 'ivContactinfoRight' and method 'onViewClicked'");
    target.ivContactinfoRight = Utils.castView(view, R.id.iv_contactinfo_right, "field 'ivContactinfoRight'", ImageView.class);
    viewIvContactinfoRight = view;
    view.setOnClickListener(new ContactInfoSecondClickListener(this, target));
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new ContactInfoClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new ContactInfoClickListener22(this, target));
    view = Utils.findRequiredView(source, R.id.iv_fcall, "field 'ivFcall' and method 'onViewClicked'");
    target.ivFcall = Utils.castView(view, R.id.iv_fcall, "field 'ivFcall'", ImageView.class);
    viewIvFcall = view;
    view.setOnClickListener(new ContactInfoClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.rl_family_num, "field 'rlFamilyNum' and method 'onViewClicked'");
    target.rlFamilyNum = Utils.castView(view, R.id.rl_family_num, "field 'rlFamilyNum'", RelativeLayout.class);
    viewRlFamilyNum = view;
    view.setOnClickListener(new ContactInfoClickListener4(this, target));
    // These four text views get no listener and are only bound as fields.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhoneArea = Utils.findRequiredViewAsType(source, R.id.tv_phone_area, "field 'tvPhoneArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExtNum = Utils.findRequiredViewAsType(source, R.id.tv_extNum, "field 'tvExtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_call, "field 'ivPhoneCall' and method 'onViewClicked'");
    target.ivPhoneCall = Utils.castView(view, R.id.iv_phone_call, "field 'ivPhoneCall'", ImageView.class);
    viewIvPhoneCall = view;
    view.setOnClickListener(new ContactInfoClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new ContactInfoClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.iv_message2, "field 'ivMessage2' and method 'onViewClicked'");
    target.ivMessage2 = Utils.castView(view, R.id.iv_message2, "field 'ivMessage2'", ImageView.class);
    viewIvMessage2 = view;
    // ivMessage2 is required even though the activity may hide it by login type, so the layout
    // must always contain it.
    view.setOnClickListener(new ContactInfoClickListener7(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields bound in the constructor are cleared, in the same order.
    target.ivPhoto = null;
    target.tvName = null;
    target.ivContactinfoLeft = null;
    target.tvContactinfoTitle = null;
    target.ivContactinfoRight = null;
    target.tvNum = null;
    target.ivMessage = null;
    target.ivVideo = null;
    target.ivFcall = null;
    target.rlFamilyNum = null;
    target.tvPhone = null;
    target.tvPhoneArea = null;
    target.tvAddress = null;
    target.tvExtNum = null;
    target.ivPhoneCall = null;
    target.rlPhone = null;
    target.ivMessage2 = null;

    // All nine listeners set in the constructor are removed, one per saved view, before each
    // reference is dropped.
    viewIvContactinfoLeft.setOnClickListener(null);
    viewIvContactinfoLeft = null;
    viewIvContactinfoRight.setOnClickListener(null);
    viewIvContactinfoRight = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    viewIvFcall.setOnClickListener(null);
    viewIvFcall = null;
    viewRlFamilyNum.setOnClickListener(null);
    viewRlFamilyNum = null;
    viewIvPhoneCall.setOnClickListener(null);
    viewIvPhoneCall = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewIvMessage2.setOnClickListener(null);
    viewIvMessage2 = null;
  }
}
