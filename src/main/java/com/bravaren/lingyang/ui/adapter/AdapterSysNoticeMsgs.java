/*
 * Shows system notice messages, each with sender, a number formatted with '-' separators, time and
 * content. setData swaps in a new list and redraws every row; it notifies no data-change listener.
 * The row and its icon both carry the row position as a tag and report clicks to one shared
 * listener.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.http.bean.UMsgLog;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将系统通知消息显示到界面
 */
public class AdapterSysNoticeMsgs extends RecyclerView.Adapter<AdapterSysNoticeMsgs.SysNoticeHolder> {

    private Context context;
    private ArrayList<UMsgLog> logs = new ArrayList<>();
    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    public AdapterSysNoticeMsgs(Context context) {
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
     * The list must be an ArrayList, since it is cast and kept by reference.
     */
    public void setData(List data) {
        logs = (ArrayList) data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public SysNoticeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_msy_txt_item_send, viewGroup, false);
        SysNoticeHolder holder = new SysNoticeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SysNoticeHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(logs)) {
            UMsgLog item = logs.get(position);
            if (item != null) {
                holder.senderText.setText(item.getSender());
                // The number goes through AppUtils.formatWithSeparator with '-' as the separator
                // before it is shown.
                holder.numberText.setText(AppUtils.formatWithSeparator(item.getNumber(), '-'));
                holder.timeText.setText(item.getShowTime());
                holder.contentText.setText(item.getContent());

                // Row and icon get the same Integer position tag, so the shared listener sees the
                // same index whichever was tapped and can tell them apart only by the view passed
                // in.
                holder.itemLayout.setTag(Integer.valueOf(position));
                holder.itemLayout.setOnClickListener(clickListener);

                holder.iconView.setTag(Integer.valueOf(position));
                holder.iconView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Looks up the notice row's child views once when the row is inflated.
     */
    class SysNoticeHolder extends RecyclerView.ViewHolder {

        TextView senderText;
        RelativeLayout itemLayout;
        TextView numberText;
        TextView contentText;
        TextView timeText;
        ImageView iconView;

        public SysNoticeHolder(View itemView) {
            super(itemView);
            senderText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_num);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.rl_chat_content);
            iconView = itemView.findViewById(R.id.iv_chat_contact_photo);
        }
    }

}
