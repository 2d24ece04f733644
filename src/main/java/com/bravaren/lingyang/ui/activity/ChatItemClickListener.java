/*
 * Handles clicks in the chat screen for three kinds of views, told apart by id: the failed-send
 * marker, a message's content area and an emoji cell. Message views carry their list position as a
 * tag. That position is checked against the adapter before the item is read into the activity's
 * shared currentMsg, which later steps then act on.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.emoji.KeyItem;
import com.bravaren.lingyang.http.bean.UMsgLog;

  /*聊天界面点击处理*/
class ChatItemClickListener implements View.OnClickListener {
  final ChatActivity activity;

  ChatItemClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_chat_send_message_fail:
        // The tag must hold an Integer position, and the network check runs before the position is
        // checked.
        int position0 = (int) v.getTag();
        if (!NetworkUtil.checkNetwork(activity)) {
          return;
        }

        // A position outside the adapter's range leaves currentMsg at its earlier value.
        if (position0 >= 0 && position0 < activity.msgAdapter.getCount()) {
          activity.currentMsg = (UMsgLog) activity.msgAdapter.getItem(position0);
        }
            /*重新发送消息*/
        activity.sendMsg(activity.currentMsg, false);
        activity.refreshMessages();
        break;
      case R.id.rl_chat_content:
        int position = (int) v.getTag();
        if (position >= 0 && position < activity.msgAdapter.getCount()) {
          activity.currentMsg = (UMsgLog) activity.msgAdapter.getItem(position);
          if (null != activity.currentMsg) {
            /*如果是音频消息*/
            if (activity.currentMsg.getMsgtype() == 2) {
              activity.playVoice();
            } else if (activity.currentMsg.getMsgtype() == 1) {
                        /*如果是文本消息,就操作复制黏贴*/
              activity.showCopyMenu();
            } else if(activity.currentMsg.getMsgtype() == 3){
              /*如果是视频消息*/
              Intent intent = new Intent(activity, VideoPreviewActivity.class);
              Bundle bundle = new Bundle();
              // The whole message is passed as a Serializable extra under the key msg.
              bundle.putSerializable("msg", activity.currentMsg);
              intent.putExtras(bundle);
              activity.startActivity(intent);
            }
          }
        }
        break;
      case R.id.rl_emoji_item:
        // The emoji item is stored as a keyed tag under R.id.iv_emoji, not as the view's plain
        // tag.
        if (null != v.getTag(R.id.iv_emoji)) {
          KeyItem item = (KeyItem) v.getTag(R.id.iv_emoji);
          activity.insertEmojiEditText(item);
        }
        break;
    }
  }
}
