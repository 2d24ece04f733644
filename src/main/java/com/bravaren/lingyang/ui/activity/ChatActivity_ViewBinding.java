/*
 * Binds ChatActivity's chat screen views to its fields and installs click listeners on eight of
 * them, following the generated Butter Knife binding pattern. Each required view is located under
 * source by id, type-checked and assigned to the target. The clickable views are also remembered
 * in this binding so their listeners can be removed later. unbind clears the target reference
 * first, nulls all twenty-one target fields, then detaches the eight listeners, and throws if
 * called a second time.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;
import com.bravaren.lingyang.ui.view.ChatInfoListView;
import com.bravaren.lingyang.ui.view.CustomIndicator;
import com.bravaren.lingyang.ui.view.RecordView;
import com.bravaren.lingyang.ui.view.ScrollLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ChatActivity target;

  /**
   * Each of these eight View fields mirrors one clickable target field and survives that field
   * being nulled, so unbind can still reach the view to clear its listener.
   */
  private View ivWhiteRightView;

  private View ivTakePicView;

  private View ivPicView;

  private View ivVideoView;

  private View ivVoiceView;

  private View ivFaceView;

  private View ivNoticeView;

  private View ivSendView;

  /**
   * Must run on the main thread because it reads and modifies views; any missing id or wrong view
   * class raises an exception here.
   */
  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.chatinfoMsgs = Utils.findRequiredViewAsType(source, R.id.chatinfo_msgs, "field 'chatinfoMsgs'", ChatInfoListView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
    // ivWhiteBack is bound without a listener, unlike the right-hand icon below.
    target.ivWhiteBack = Utils.findRequiredViewAsType(source, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    target.tvWhiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title, "field 'tvWhiteTitle'", TextView.class);
    // The description string names the onViewClicked method, but it is only used in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_white_right, "field 'ivWhiteRight' and method 'onViewClicked'");
    target.ivWhiteRight = Utils.castView(view, R.id.iv_white_right, "field 'ivWhiteRight'", ImageView.class);
    ivWhiteRightView = view;
    // Each listener is a different class but is constructed the same way, with this binding and
    // the target.
    view.setOnClickListener(new ChatClickListener(this, target));
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.rlReceiver = Utils.findRequiredViewAsType(source, R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
    target.etTextcontent = Utils.findRequiredViewAsType(source, R.id.et_textcontent, "field 'etTextcontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic' and method 'onViewClicked'");
    target.ivTakePic = Utils.castView(view, R.id.iv_take_pic, "field 'ivTakePic'", ImageView.class);
    ivTakePicView = view;
    view.setOnClickListener(new ChatClickListenerTwo(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new ChatClickListenerThree(this, target));
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new ChatActivityClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new ChatActivityClickListener2(this, target));
    target.tvVoiceOn = Utils.findRequiredViewAsType(source, R.id.tv_voice_on, "field 'tvVoiceOn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    view.setOnClickListener(new ChatActivityClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new ChatActivityClickListener4(this, target));
    target.scrollViewPagerEmoji = Utils.findRequiredViewAsType(source, R.id.scroll_viewPager_emoji, "field 'scrollViewPagerEmoji'", ScrollLayout.class);
    target.indicatorEmoji = Utils.findRequiredViewAsType(source, R.id.indicator_emoji, "field 'indicatorEmoji'", CustomIndicator.class);
    // Looked up without a cast, so the included layout's root is checked only as a View.
    target.rlEmoji = Utils.findRequiredView(source, R.id.include_emoji_layout, "field 'rlEmoji'");
    target.layoutChatMain = Utils.findRequiredViewAsType(source, R.id.layout_chat_main, "field 'layoutChatMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new ChatActivityClickListener5(this, target));
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panel_content, "field 'panelContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against a repeated unbind; this.target is cleared right after, so the check trips on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references; their order among
    // themselves does not matter.
    target.chatinfoMsgs = null;
    target.recordView = null;
    target.ivWhiteBack = null;
    target.tvWhiteTitle = null;
    target.ivWhiteRight = null;
    target.etReceiver = null;
    target.rlReceiver = null;
    target.etTextcontent = null;
    target.ivTakePic = null;
    target.ivPic = null;
    target.ivVideo = null;
    target.ivVoice = null;
    target.tvVoiceOn = null;
    target.ivFace = null;
    target.ivNotice = null;
    target.scrollViewPagerEmoji = null;
    target.indicatorEmoji = null;
    target.rlEmoji = null;
    target.layoutChatMain = null;
    target.ivSend = null;
    target.panelContent = null;

    // Listeners are removed through the saved views because the matching target fields were just
    // set to null.
    ivWhiteRightView.setOnClickListener(null);
    ivWhiteRightView = null;
    ivTakePicView.setOnClickListener(null);
    ivTakePicView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
