/*
 * Shows a smart voice conversation. A message on the left is a plain text bubble; a message on the
 * right is a text bubble when it has content and a contact card otherwise. setMessages replaces
 * the list and redraws every row. Each bind gives the contact card's call button a new
 * VoiceSmartMsgClickListener built from this adapter and that message.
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
import com.bravaren.lingyang.http.bean.VoiceSmartMsg;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 智能语音识别
 */
public class AdapterVoiceSmartMsgs extends RecyclerView.Adapter<AdapterVoiceSmartMsgs.VoiceSmartHolder> {

    Context context;
    private ArrayList<VoiceSmartMsg> msgs = new ArrayList<>();
    private LayoutInflater inflater;

    public AdapterVoiceSmartMsgs(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isNotEmpty(msgs)) {
            return msgs.size();
        }
        return 0;
    }

    /**
     * The list is held by reference, not copied, so the caller's later changes show after the next
     * refresh.
     */
    public void setMessages(ArrayList<VoiceSmartMsg> msgs) {
        this.msgs = msgs;
        notifyDataSetChanged();
    }

    @Override
    public VoiceSmartHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_voicesmart_msg_item, viewGroup, false);
        VoiceSmartHolder holder = new VoiceSmartHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VoiceSmartHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(msgs)) {
            final VoiceSmartMsg msg = msgs.get(position);
            // Each branch sets the visibility of all three parts, so a recycled row never keeps
            // the layout of the message it showed before.
            if (msg.isLeft()) {
                holder.leftText.setVisibility(View.VISIBLE);
                holder.rightText.setVisibility(View.GONE);
                holder.contactLayout.setVisibility(View.GONE);
                holder.leftText.setText(msg.getContent());
            } else {
                holder.leftText.setVisibility(View.GONE);
                holder.rightText.setVisibility(View.VISIBLE);
                // 是文字
                if (!TextUtils.isEmpty(msg.getContent())) {
                    holder.rightText.setVisibility(View.VISIBLE);
                    holder.rightText.setText(msg.getContent());
                    holder.contactLayout.setVisibility(View.GONE);
                } else {
                    // 是联系人
                    holder.rightText.setVisibility(View.GONE);
                    holder.contactLayout.setVisibility(View.VISIBLE);
                    holder.nameText.setText(msg.getName());
                    holder.numberText.setText(msg.getNumber());
                    // A new listener is made on each bind so the button always refers to the
                    // message now shown in this row.
                    holder.callButton.setOnClickListener(new VoiceSmartMsgClickListener(this, msg));
                }
            }
        }
    }

    /**
     * Looks up the bubble and contact-card views once when the row is inflated.
     */
    class VoiceSmartHolder extends RecyclerView.ViewHolder {

        private TextView leftText;
        private TextView rightText;
        private TextView nameText;
        private TextView numberText;
        private ImageView callButton;
        private RelativeLayout contactLayout;

        public VoiceSmartHolder(View itemView) {
            super(itemView);
            leftText = itemView.findViewById(R.id.tv_leftcontent);
            rightText = itemView.findViewById(R.id.tv_righttcontent);
            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_num);
            callButton = itemView.findViewById(R.id.iv_call);
            contactLayout = itemView.findViewById(R.id.rl_contact);
        }
    }

}
