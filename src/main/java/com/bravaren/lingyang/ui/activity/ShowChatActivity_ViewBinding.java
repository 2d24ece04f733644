/*
 * Fills ShowChatActivity's view fields from a source view and wires click listeners. Views that
 * only need a field use findRequiredViewAsType, which finds and type-checks a view in one call.
 * Clickable views use findRequiredView plus castView, so the same view can also receive its
 * listener and be kept in a private field for unbind. unbind runs once: it drops the activity
 * reference, nulls all thirteen view fields, then removes the five listeners.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

/**
 * Binds ShowChatActivity's views. Only the receiver field and the four icons in its onClick list
 * get listeners.
 */
public class ShowChatActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private ShowChatActivity target;

  private View receiverView;
  private View takePicView;
  private View picView;
  private View videoView;
  private View voiceView;


  @UiThread
  public ShowChatActivity_ViewBinding(ShowChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, with the field name in the message, instead of
    // leaving the field null.
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_messageList, "field 'rvMessageList'", RecyclerView.class);
    target.voiceTextSwitchIv = Utils.findRequiredViewAsType(source, R.id.voice_text_switch_iv, "field 'voiceTextSwitchIv'", ImageView.class);
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_inputMessage, "field 'etInputMessage'", EditText.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // For clickable views the untyped view is kept so the listener can be set on it, and castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic' and method 'onViewClicked'");
    target.ivTakePic = Utils.castView(view, R.id.iv_take_pic, "field 'ivTakePic'", ImageView.class);
    takePicView = view;
    // ShowChatClickListener is used here and again for et_receiver, each time as a separate
    // instance.
    view.setOnClickListener(new ShowChatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new IvPicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new ShowChatClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new ShowChatViewClickListener(this, target));
    // These lookups don't depend on one another, so their order relative to the clickable views
    // doesn't matter.
    target.llRootEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ll_rootEmojiPanel, "field 'llRootEmojiPanel'", LinearLayout.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_receiver, "field 'etReceiver' and method 'onViewClicked'");
    target.etReceiver = Utils.castView(view, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    receiverView = view;
    view.setOnClickListener(new ShowChatClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowChatActivity target = this.target;
    // Fails on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageList = null;
    target.voiceTextSwitchIv = null;
    target.etInputMessage = null;
    target.ivMore = null;
    target.ivTakePic = null;
    target.ivPic = null;
    target.ivVideo = null;
    target.ivVoice = null;
    target.llRootEmojiPanel = null;
    target.ivLeftBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.etReceiver = null;

    // Only the five views with listeners were stored, so only they need detaching; the other views
    // are released by nulling their fields above.
    receiverView.setOnClickListener(null);
    receiverView = null;
    takePicView.setOnClickListener(null);
    takePicView = null;
    picView.setOnClickListener(null);
    picView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
