/*
 * Shows a list of voice-to-text entries as chat-style rows: each entry fills either the left or
 * the right half of one shared row layout, depending on its type. setData swaps in the list and
 * redraws. onBindViewHolder fills the text, the duration and the voice section, and picks the play
 * icon from the entry's play status. Both play buttons share one click listener, so a handler set
 * through setListener works out which entry was tapped from the position stored in the button's
 * tag.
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
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.Voice2text;

import java.util.ArrayList;
import mlxy.utils.CollectionUtils;

/**
 * RecyclerView adapter for voice-to-text rows; each row holds both a left and a right layout, and
 * binding shows exactly one of them.
 */
public class AdapterVoiceTextDesc extends RecyclerView.Adapter<AdapterVoiceTextDesc.VoiceTextHolder> {
    /**
     * setData replaces this reference with the caller's list rather than copying it, so later
     * changes the caller makes to that list show up after the next notify.
     */
    private ArrayList<Voice2text> items = new ArrayList<Voice2text>();
    private Context context;
    private View.OnClickListener listener;
    private LayoutInflater inflater;

    /**
     * The inflater is created once here and reused for every row in onCreateViewHolder.
     */
    public AdapterVoiceTextDesc(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole data set and redraws every row.
     */
    public void setData(ArrayList<Voice2text> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One listener serves the play buttons of every row; it tells rows apart by the Integer
     * position in the view's tag.
     */
    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }


    @Override
    public VoiceTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_voice2text_desc_item, parent, false);
        VoiceTextHolder voiceTextHolder = new VoiceTextHolder(inflate);
        return voiceTextHolder;
    }

    @Override
    public void onBindViewHolder(VoiceTextHolder holder, int position) {
        // With an empty list getItemCount is 0, so this guard only matters if binding happens
        // while the list is empty.
        if (CollectionUtils.isNotEmpty(items)) {
            // Tagging both buttons with the adapter position lets the shared listener map a click
            // back to items.get(position).
            holder.leftPlay.setTag(position);
            holder.rightPlay.setTag(position);
            holder.leftPlay.setOnClickListener(listener);
            holder.rightPlay.setOnClickListener(listener);
            // The entry's type picks the side: TYPE_RECV fills the left layout, and every other
            // type fills the right layout.
            Voice2text voice2text = items.get(position);
            if (voice2text.getType() == Voice2text.TYPE_RECV) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftContent.setText(voice2text.getText());
                // Duration is in milliseconds and is cut to whole seconds before formatting, e.g.
                // 65500 ms becomes 65.
                holder.leftDuration.setText(DateUtil.formatMinutesSeconds(voice2text.getDuration() / 1000));
                // TextUtils.isEmpty is true for both null and "", so entries with no audio file
                // hide the voice section and show only text.
                if (TextUtils.isEmpty(voice2text.getFilePath())){
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                }else {
                    holder.leftVoiceLayout.setVisibility(View.VISIBLE);
                }
                // Play status 0 shows the start icon and 1 shows the stop icon; any other value
                // leaves whatever icon the reused holder already shows.
                if (voice2text.getPlayStatus() == 0){
                    holder.leftPlay.setImageResource(R.drawable.icon_voice2txt_start_le);
                }else if (voice2text.getPlayStatus() == 1){
                    holder.leftPlay.setImageResource(R.drawable.icon_voice2txt_stop);
                }
            } else {
                // Mirror of the left branch, but with the right-side views and the right-hand
                // start icon.
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightContent.setText(voice2text.getText());
                holder.rightDuration.setText(DateUtil.formatMinutesSeconds(voice2text.getDuration() / 1000));
                if (TextUtils.isEmpty(voice2text.getFilePath())){
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                }else {
                    holder.rightVoiceLayout.setVisibility(View.VISIBLE);
                }
                if (voice2text.getPlayStatus() == 0){
                    holder.rightPlay.setImageResource(R.drawable.icon_voice2txt_start);
                }else if (voice2text.getPlayStatus() == 1){
                    holder.rightPlay.setImageResource(R.drawable.icon_voice2txt_stop);
                }
            }
        }
    }

    /**
     * Caches the views of one row layout that holds both left and right variants, so binding only
     * toggles visibility and never inflates again.
     */
    class VoiceTextHolder extends RecyclerView.ViewHolder{
        TextView leftContent, rightContent,leftDuration,rightDuration;
        ImageView leftPlay,rightPlay;
        RelativeLayout leftLayout,rightLayout,leftVoiceLayout,rightVoiceLayout;
        public VoiceTextHolder(View itemView) {
            super(itemView);
            leftContent = (TextView) itemView.findViewById(R.id.tv_left_content);
            rightContent = (TextView) itemView.findViewById(R.id.tv_right_content);
            leftDuration = (TextView) itemView.findViewById(R.id.tv_left_duration);
            rightDuration = (TextView) itemView.findViewById(R.id.tv_right_duration);
            leftPlay = (ImageView) itemView.findViewById(R.id.iv_left_play);
            rightPlay = (ImageView) itemView.findViewById(R.id.iv_right_play);
            leftLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            leftVoiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_voice_left);
            rightVoiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_voice_right);
        }
    }
}
