/*
 * Shows one row per message log: the resolved contact's name and avatar or the bare number, a
 * short content preview chosen by message type, an unread badge and the time. A row's contact is
 * taken from the log itself, then looked up by number through ContactManager, and last by the
 * number with the user's own phone number removed from its front. New lists arrive through setData
 * or setDataWithKeyword, which redraw all rows and then tell the optional data-change listener.
 * Clicks on the photo and the row go to one shared listener that reads the view tags.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将消息记录显示到界面
 */
public class AdapterMsgLogs extends RecyclerView.Adapter<AdapterMsgLogs.MsgLogHolder> {

    private Context context;
    private ArrayList<UMsgLog> logs = new ArrayList<>();
    private LayoutInflater inflater;
    protected AdapterDataObserver dataChangeListener;

    private View.OnClickListener clickListener;
    /**
     * Stored by setDataWithKeyword alongside the new list.
     */
    private String keyword = "";

    public AdapterMsgLogs(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isNotEmpty(logs)) {
            return logs.size();
        }
        return 0;
    }

    /**
     * The list must be an ArrayList, because it is cast and held by reference; any other List type
     * throws ClassCastException.
     */
    public void setData(List data) {
        logs = (ArrayList) data;
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged(this);
        }
    }

    /**
     * A null list keeps the current rows, but the keyword is still replaced and the view and
     * listener are still notified.
     */
    public void setDataWithKeyword(List data, String keyword) {
        if (data != null) {
            logs = (ArrayList) data;
        }
        this.keyword = keyword;
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged(this);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public MsgLogHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_msglog_item, viewGroup, false);
        MsgLogHolder holder = new MsgLogHolder(view);
        return holder;
    }

    public void setDataChangeListener(AdapterDataObserver listener) {
        dataChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(MsgLogHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(logs)) {
            UMsgLog item = logs.get(position);
            if (item != null) {
                // The contact attached to the log wins; the number lookups run only when it is
                // null.
                LContact contact = item.getlContact();
                if (contact == null) {
                    contact = ContactManager.getInstance().findByNumber(item.getNumber());
                }
                // When nothing matched, a number that begins with the user's own phone number is
                // looked up again without that prefix. For example, if the own number is P and the
                // log holds P followed by "12345", the lookup uses "12345".
                if (contact == null && !TextUtils.isEmpty(item.getNumber()) && item.getNumber().startsWith(
                        UserPrefs.getPhone())) {
                    contact = ContactManager.getInstance().findByNumber(item.getNumber().substring(
                            UserPrefs.getPhone().length(), item.getNumber().length()));
                }
                if (contact != null) {
                    holder.nameText.setText(contact.getName());
                    // In both branches the photo carries the whole UMsgLog under the key
                    // R.id.iv_photo so the click listener can read it. An empty avatar URL shows
                    // the default icon instead of loading an image.
                    holder.photoView.setTag(R.id.iv_photo, item);
                    holder.photoView.setOnClickListener(clickListener);
                    String imgUrl = contact.getHeadPortrait();
                    if (TextUtils.isEmpty(imgUrl)) {
                        holder.photoView.setImageResource(R.drawable.icon_photo_default);
                    } else {
                        AvatarLoader.loadAvatar(context, imgUrl, R.drawable.icon_photo_default, holder.photoView);
                    }
                } else {
                    holder.nameText.setText(item.getNumber());
                    holder.photoView.setTag(R.id.iv_photo, item);
                    holder.photoView.setOnClickListener(clickListener);
                    holder.photoView.setImageResource(R.drawable.icon_photo_default);
                }

                // Types 2, 3 and 1 show fixed labels for voice, video and image. Type 5 shows the
                // SMS label followed by the content and type 4 the content alone, each cut to its
                // first 12 characters, so a 20-character text shows characters 0 to 11.
                if (item.getMsgtype() == 2) {
                    holder.contentText.setText("[语音]");
                } else if (item.getMsgtype() == 3) {
                    holder.contentText.setText("[视频]");
                } else if (item.getMsgtype() == 1) {
                    holder.contentText.setText("[图片]");
                } else if (item.getMsgtype() == 5) {
                    String content = item.getContent();
                    if (content.length() > 12) {
                        content = content.substring(0, 12);
                        holder.contentText.setText("[短信]" + content);
                    } else {
                        holder.contentText.setText("[短信]" + content);
                    }
                } else if (item.getMsgtype() == 4) {
                    String content = item.getContent();
                    if (content.length() > 12) {
                        content = content.substring(0, 12);
                        holder.contentText.setText(content);
                    } else {
                        holder.contentText.setText(content);
                    }
                }
                // The badge appears only for a positive unread count and shows that count as text.
                if (item.getNewCount() > 0) {
                    holder.newCountText.setVisibility(View.VISIBLE);
                    holder.newCountText.setText(item.getNewCount() + "");
                } else {
                    holder.newCountText.setVisibility(View.GONE);
                }
                holder.timeText.setText(item.getShowTime());

                // The row carries its position as an Integer tag so the shared listener can find
                // the log in the list.
                holder.itemLayout.setTag(Integer.valueOf(position));
                holder.itemLayout.setOnClickListener(clickListener);
            }
        }
    }

    class MsgLogHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView newCountText;
        TextView contentText;
        TextView timeText;
        ImageView photoView;
        RelativeLayout itemLayout;

        public MsgLogHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            newCountText = itemView.findViewById(R.id.tv_newmsg);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_calltime);
            photoView = itemView.findViewById(R.id.iv_photo);
            itemLayout = itemView.findViewById(R.id.ll_msg_item_index);
        }
    }

}
