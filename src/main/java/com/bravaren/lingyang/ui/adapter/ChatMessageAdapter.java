/*
 * Shows a chat conversation in a ListView, one UMsgLog per row. Each new row is inflated from a
 * layout chosen by the message's type, and its child views are cached in a ChatViewHolder kept as
 * the row's tag. Every bind then fills in the avatar, the date header, the send-state indicators
 * and the content for that message kind. The list is replaced by setMessages, extended by
 * addMessage and shrunk by removeMessage, and each of these calls notifyDataSetChanged. Taps go to
 * one shared click listener set by the owner, which learns the row from view tags.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.emoji.EmojiUtils;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.view.BubbleTextView;
import com.bravaren.lingyang.ui.view.VoiceMsgPlayView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setMessages. setMessages stores the caller's list
     * itself, not a copy, so addMessage and removeMessage then change that same list.
     */
    private List<UMsgLog> messages = new ArrayList<UMsgLog>();
    /**
     * One listener serves the avatar, the send-fail icon and the content container. The avatar's
     * tag, under key R.id.iv_chat_contact_photo, carries the message. The other two views carry
     * the row position as their plain tag.
     */
    private View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    final private int recordLimitMs = 180000;
    boolean showAvatar;

    public ChatMessageAdapter(Context context, boolean showAvatar) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showAvatar = showAvatar;
    }

    public void setMessages(List<UMsgLog> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void removeMessage(UMsgLog message) {
        messages.remove(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for any position outside 0 to size-1, instead of
        // throwing.
        if (messages == null || messages.isEmpty() || position >= messages.size() || position < 0) {

            return null;
        }
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves when messages are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Eight recycling pools, one for each value from 0 to 7 that getItemViewType gives for the
        // four message kinds in both directions.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {

        // Kind and direction pick the pool. Text is 3 when sent and 2 otherwise, picture 5 and 4,
        // voice 0 and 1, video 6 and 7. Any other kind yields -1.
        UMsgLog message = messages.get(position);
        //判断文本类型
        if (message.isTxt()) {
            return message.isSend() ? 3 : 2;

        } else if (message.isPic()) {
            return message.isSend() ? 5 : 4;

        } else if (message.isVoice()) {
            return !message.isSend() ? 1 : 0;

        } else if (message.isVideo()) {
            return message.isSend() ? 6 : 7;
        } else {
            return -1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when no recycled view is passed in. Those lookups
        // follow getType(), so which holder fields are filled depends on the message that first
        // created the row.
        ChatViewHolder viewHolder = null;
        UMsgLog message = messages.get(position);
        final int msgtype = message.getMsgtype();
        if (convertView == null) {
            viewHolder = new ChatViewHolder();
            convertView = createItemView(message, position);
            // Per the case comments, types 3 and 4 are text, 1 and 2 voice, 5 and 6 picture, 7 and
            // 8 video. Each case looks up only the views its layout has. The send-fail icon and
            // progress bar are looked up only for outgoing messages.
            switch (message.getType()) {
                case 3:// Text Message
                case 4:
                    viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_chat_contact_photo);
                    viewHolder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.rl_chat_content);
                    viewHolder.textContent = (BubbleTextView) convertView.findViewById(R.id.tv_chat_text_content);
                    if (message.isSend()) {
                        viewHolder.sendFailIcon = (ImageView) convertView.findViewById(R.id.iv_chat_send_message_fail);
                        viewHolder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_chat_send);
                    }
                    break;
                case 1: // Voice Message
                case 2:
                    viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_chat_contact_photo);
                    viewHolder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.rl_chat_content);
                    viewHolder.textContent = (BubbleTextView) convertView.findViewById(R.id.tv_chat_text_content);
                    viewHolder.voicePlayView = (VoiceMsgPlayView) convertView.findViewById(R.id.voice_paly);
                    // Voice rows test isRecv instead of isSend. Received rows get the read-mark
                    // icon, which starts hidden, and every other voice row gets the send-fail icon
                    // and progress bar.
                    if (!message.isRecv()) {
                        viewHolder.sendFailIcon = (ImageView) convertView.findViewById(R.id.iv_chat_send_message_fail);
                        viewHolder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_chat_send);
                    } else {
                        viewHolder.readMarkIcon = (ImageView) convertView.findViewById(R.id.iv_audio_markread);
                        viewHolder.readMarkIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 5: // Picture Message
                case 6:
                    viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_chat_contact_photo);
                    viewHolder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.rl_chat_content);
                    viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
                    if (message.isSend()) {
                        viewHolder.sendFailIcon = (ImageView) convertView.findViewById(R.id.iv_chat_send_message_fail);
                        viewHolder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_chat_send);
                    }
                    break;
                case 7: // Video Message
                case 8:
                    viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_chat_contact_photo);
                    viewHolder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.rl_chat_content);
                    viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
                    viewHolder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
                    // The duration label starts invisible; the only later call on it, in
                    // bindPictureItem, sets its text.
                    viewHolder.durationText.setVisibility(View.INVISIBLE);
                    if (message.isSend()) {
                        viewHolder.sendFailIcon = (ImageView) convertView.findViewById(R.id.iv_chat_send_message_fail);
                        viewHolder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_chat_send);
                    }
                    break;
                default:
                    break;
            }

            // Keeping the holder in the tag lets recycled rows skip every findViewById in the else
            // branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        // The date header is not cached in the holder, so it is looked up on every bind.
        TextView dateTextView = (TextView) convertView.findViewById(R.id.tv_chat_list_date);
        // The message itself goes in a keyed tag on the avatar, so the shared listener can tell
        // whose avatar was tapped.
        viewHolder.avatar.setTag(R.id.iv_chat_contact_photo, message);
        viewHolder.avatar.setOnClickListener(clickListener);

        bindAvatar(message, viewHolder);

        // Position 0 has no previous message, so its header always shows.
        UMsgLog previousMessage = null;
        if (position > 0) {
            previousMessage = messages.get(position - 1);
        }
        // The header shows only when the display time differs from the message above. For example,
        // three consecutive messages with the same time string show it once, on the first of them.
        if (previousMessage != null && TextUtils.equals(previousMessage.getShowTime(), message.getShowTime())) {
            dateTextView.setVisibility(View.GONE);
        } else {
            dateTextView.setVisibility(View.VISIBLE);
            dateTextView.setText(message.getShowTime());
        }

        // Outgoing rows rely on sendFailIcon and sendProgress, both filled when the row was
        // created. Status 0 shows the spinner and hides the fail icon. When AppUtils.contains2
        // matches the status against {2}, the fail icon shows, tagged with the position, and the
        // spinner hides. A match against {1}, or any other status, hides both.
        if (message.isSend()) {
            viewHolder.sendFailIcon.setTag(position);
            viewHolder.sendFailIcon.setOnClickListener(clickListener);
            //判断状态
            if (message.getStatus() == 0) {
                viewHolder.sendFailIcon.setVisibility(View.GONE);
                viewHolder.sendFailIcon.setTag(position);
                viewHolder.sendProgress.setVisibility(View.VISIBLE);
            } else if (AppUtils.contains2(message.getStatus(), new int[]{2})) {
                viewHolder.sendFailIcon.setVisibility(View.VISIBLE);
                viewHolder.sendFailIcon.setTag(position);
                viewHolder.sendProgress.setVisibility(View.INVISIBLE);
            } else if (AppUtils.contains2(message.getStatus(), new int[]{1})) {
                viewHolder.sendProgress.setVisibility(View.INVISIBLE);
                viewHolder.sendFailIcon.setVisibility(View.GONE);
            } else {
                viewHolder.sendFailIcon.setVisibility(View.GONE);
                viewHolder.sendProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            // For messages not sent, Glide is asked to load the default photo drawable into the
            // avatar after bindAvatar has already run.
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.icon_photo_default)).into(viewHolder.avatar);
        }

        // Content binding switches on getMsgtype(), a separate code from getType(). 1 binds as
        // video, 2 as voice, 3 as picture, and 4 and 5 as text. Any other value leaves the content
        // views as the recycled row had them.
        switch (msgtype) {
            case 1:
                bindVideoItem(message, viewHolder, position, convertView);
                break;
            case 2:
                if (message.isVoice()) {
                    updateVoicePlayback(viewHolder, message);
                }
                //语音未读状态
                if (message.getType() == 1) {
                    if (message.getStatus() == 4) {
                        viewHolder.readMarkIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.readMarkIcon.setVisibility(View.INVISIBLE);
                    }
                }
                bindVoiceItem(message, viewHolder, position, convertView);
                break;
            case 3:
                bindPictureItem(message, viewHolder, position, convertView);
                break;
            case 4:
            case 5:

                // Content holding expression markup is converted into a SpannableString by
                // EmojiUtils; any other text is set as it is.
                viewHolder.textContent.setTypeface(Typeface.SANS_SERIF);
                if (EmojiUtils.containsExpression(message.getContent())) {
                    SpannableString spannableString = EmojiUtils.buildExpressionText(message.getContent(), 0);
                    viewHolder.textContent.setText(spannableString);
                } else {
                    viewHolder.textContent.setText(message.getContent());
                }
                break;
        }
        return convertView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private void bindPictureItem(UMsgLog message, ChatViewHolder viewHolder, final int position, View convertView) {
        // A null message leaves the recycled row's picture and listener untouched.
        if (message == null) {
            return;
        }

        // Non-empty content is used as the image source for Glide. The image is fitted inside a
        // 300x500 px request and given 6 px rounded corners. Empty content shows the take-picture
        // placeholder.
        if (!TextUtils.isEmpty(message.getContent())) {
            com.bumptech.glide.request.RequestOptions mTransformation = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(6));
            com.bumptech.glide.Glide.with(context)
                    .load(message.getContent())
                    .fitCenter()
                    .override(300, 500)
                    .apply(mTransformation)
                    .into(viewHolder.contentImage);
        } else {
            viewHolder.contentImage.setImageResource(R.drawable.icon_take_picture);
        }
        // durationText is looked up only for video rows, so it stays null on picture rows and the
        // label is skipped. The value is read as milliseconds by formatDuration.
        if (viewHolder.durationText != null) {
            viewHolder.durationText.setText(formatDuration(message.getDuration()));
        }

        // The position tag is how the shared listener finds which picture was tapped.
        viewHolder.contentContainer.setTag(position);
        viewHolder.contentContainer.setOnClickListener(clickListener);
    }

    public void addMessage(UMsgLog message) {

        String id = message.getId();
        boolean contains = false;
        // Scans from the newest end for a message with the same id and appends only if none
        // matches, so a message delivered twice appears once. The list is notified either way.
        // Every stored message needs a non-null id, because equals is called on the stored id.
        for (int i = messages.size() - 1; i >= 0; i--) {
            UMsgLog message1 = messages.get(i);
            if (message1.getId().equals(id)) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    private View createItemView(UMsgLog msg, int position) {
        View convertView;
        // getType() picks the layout. Odd values are the receive layouts and even values the send
        // layouts: 1 and 2 are voice, 3 and 4 text, 5 and 6 picture, 7 and 8 video. Any other type
        // falls back to the received-picture layout. Inflating with a null parent means the root's
        // layout attributes get no parent params.
        switch (msg.getType()) {
            case 3:
                convertView = inflater.inflate(R.layout.layout_msg_txt_item_recv, null);
                break;
            case 4:
                convertView = inflater.inflate(R.layout.layout_msy_txt_item_send, null);
                break;
            case 1:
                convertView = inflater.inflate(R.layout.layout_chat_list_item_voice_receive, null);
                break;
            case 2:
                convertView = inflater.inflate(R.layout.layout_chat_list_item_voice_send, null);
                break;
            case 5:
                convertView = inflater.inflate(R.layout.layout_msg_pic_item_recv, null);
                break;
            case 6:
                convertView = inflater.inflate(R.layout.layout_msg_pic_item_send, null);
                break;
            case 7:
                convertView = inflater.inflate(R.layout.layout_msg_video_item_recv, null);
                break;
            case 8:
                convertView = inflater.inflate(R.layout.layout_msg_video_item_send, null);
                break;
            default:
                convertView = inflater.inflate(R.layout.layout_msg_pic_item_recv, null);
                break;

        }
        return convertView;
    }

    private void updateVoicePlayback(final ChatViewHolder viewHolder, final UMsgLog messageItem) {
        //判断语音播放动画
        if (messageItem.isVoice()) {
            // Each bind starts or stops the animation from the message's isPlaying flag, so a
            // recycled row also gets stopRecord when its new message is not playing.
            if (messageItem.isPlaying()) {
                viewHolder.voicePlayView.startRecord();
            } else {
                viewHolder.voicePlayView.stopRecord();
            }
        }
    }

    /**
     * 绑定头像
     */
    private void bindAvatar(UMsgLog message, ChatViewHolder viewHolder) {
        // For your own messages, a bitmap cached in UserPrefs comes first. Next comes a stored
        // photo URI loaded through AvatarLoader, and last the default drawable.
        if (message.isSend()) {
            if (UserPrefs.getUserPhotoBitmap() == null) {
                if (TextUtils.isEmpty(UserPrefs.getPhotoUri())) {
                    viewHolder.avatar.setImageResource(R.drawable.icon_photo_default);
                } else {
                    AvatarLoader.loadAvatar(context, UserPrefs.getPhotoUri(), R.drawable.icon_photo_default, viewHolder.avatar);
                }
            } else {
                viewHolder.avatar.setImageBitmap(UserPrefs.getUserPhotoBitmap());
            }
        } else {
            // For other messages, the contact attached to the message is used, or else one found
            // by phone number. When no contact is found, or it has no portrait, nothing is loaded
            // here.
            LContact lc = message.getlContact();
            if (lc == null) {
                lc = ContactManager.getInstance().findByNumber(message.getNumber());
            }
            if (lc != null) {
                //获取当前联系人的数据
                String photoUri = lc.getHeadPortrait();
                if (!TextUtils.isEmpty(photoUri)) {
                    AvatarLoader.loadAvatar(context, photoUri, R.drawable.icon_chatpage_default_photo, viewHolder.avatar);
                }
            }
        }
    }

    private void bindVoiceItem(UMsgLog message, ChatViewHolder viewHolder, int position, View view) {
        // Content already holding the '' marker is shown as it is. Otherwise the label is built
        // from the duration, so 7 becomes 7''.
        if (!TextUtils.isEmpty(message.getContent()) && message.getContent().contains("''")) {
            viewHolder.textContent.setText(message.getContent());
        } else {
            viewHolder.textContent.setText(message.getDuration() + "''");
        }
        // Bubble width grows in steps. Up to 5 (including zero or negative) gives 84dp, 6 to 10
        // gives 120dp, 11 to 20 gives 144dp, 21 to 30 gives 164dp, and above 30 gives 184dp. For
        // example, 15 gives 144dp. The container's params must be RelativeLayout.LayoutParams, or
        // the cast throws.
        int duration = message.getDuration();
        if (duration > 5 && duration <= 10) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(context, 120);
            viewHolder.contentContainer.setLayoutParams(params);
        } else if (duration > 10 && duration <= 20) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(context, 144);
            viewHolder.contentContainer.setLayoutParams(params);
        } else if (duration > 20 && duration <= 30) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(context, 164);
            viewHolder.contentContainer.setLayoutParams(params);
        } else if (duration > 30) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(context, 184);
            viewHolder.contentContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(context, 84);
            viewHolder.contentContainer.setLayoutParams(params);
        }

        viewHolder.contentContainer.setTag(position);
        viewHolder.contentContainer.setOnClickListener(clickListener);


        // Only received voice rows have readMarkIcon, so the isRecv checks keep this from touching
        // a null field.
        if (message.getStatus() == 4) {
            if (message.isRecv()) {
                viewHolder.readMarkIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (message.isRecv()) {
                viewHolder.readMarkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindVideoItem(UMsgLog message, ChatViewHolder viewHolder, int position, View convertView) {
        if (message == null) {
            return;
        }

        // Video thumbnails load from getFilepath() rather than the content, with the same 300x500
        // fit and rounded corners as pictures. An empty path shows the placeholder.
        if (!TextUtils.isEmpty(message.getFilepath())) {
            com.bumptech.glide.request.RequestOptions mTransformation = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(6));
            com.bumptech.glide.Glide.with(context)
                    .load(message.getFilepath())
                    .fitCenter()
                    .override(300, 500)
                    .apply(mTransformation)
                    .into(viewHolder.contentImage);
        } else {
            viewHolder.contentImage.setImageResource(R.drawable.icon_take_picture);
        }
        viewHolder.contentContainer.setTag(position);
        viewHolder.contentContainer.setOnClickListener(clickListener);
    }

    /**
     * Takes milliseconds. 400 or less shows 00:00, and 401 to 999 rounds up to 00:01. Larger
     * values are cut to whole seconds: 75500 gives 75 s, shown as 01:15. 3725000 gives 1 h 2 min 5
     * s, shown as 01:02:05. The hour field appears only when it is non-zero.
     */
    private String formatDuration(int milliSecond) {
        if (milliSecond <= 400) {
            return "00:00";
        } else if (milliSecond > 400 && milliSecond < 1000) {
            return "00:01";
        } else {
            int second = milliSecond / 1000;
            int minute = second / 60;
            int hour = minute / 60;
            int _s = second % 60;
            int _m = minute % 60;
            return (hour == 0) ? String.format("%02d:%02d", _m, _s) : String.format("%02d:%02d:%02d", hour, _m, _s);
        }
    }

    /**
     * Caches one row's child views. Fields stay null when the row's layout kind lacks them, so
     * binding code may touch only the fields set for that kind.
     */
    public class ChatViewHolder {
        ImageView sendFailIcon;
        ImageView readMarkIcon;
        ProgressBar sendProgress;
        TextView durationText;
        BubbleTextView textContent;
        ImageView avatar;
        RelativeLayout contentContainer;
        ImageView contentImage;
        VoiceMsgPlayView voicePlayView;
    }
}
