/*
 * Shows voice-to-text records as chat rows: received records on the left and all others on the
 * right, each with its transcribed text, a duration and a play button. The duration comes from the
 * record or, when an audio file path is set, from the file itself through a MediaPlayer that is
 * opened and released on every bind. Play and stop icons follow each record's play status, and
 * onVoiceUpdated redraws every row after that status changes. Both play buttons carry the row
 * position as a tag for one shared click listener.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.Voice2text;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 将语音转文字记录显示到界面
 */
public class AdapterVoiceText extends RecyclerView.Adapter<AdapterVoiceText.VoiceTextHolder> {

    private Context context;
    private ArrayList<Voice2text> voices = new ArrayList<>();
    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    public AdapterVoiceText(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Held by reference; the caller's later changes show after the next refresh.
     */
    public void setVoices(ArrayList<Voice2text> voices) {
        this.voices = voices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list, so setVoices needs a non-null list.
        return voices.size();
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public VoiceTextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_voice2text_item, viewGroup, false);
        VoiceTextHolder holder = new VoiceTextHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VoiceTextHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(voices)) {
            // Both play buttons are tagged and wired on every row even though only one side is
            // visible, so the listener gets the position whichever side shows.
            holder.leftPlayButton.setTag(position);
            holder.rightPlayButton.setTag(position);
            holder.leftPlayButton.setOnClickListener(clickListener);
            holder.rightPlayButton.setOnClickListener(clickListener);
            Voice2text voice2text = voices.get(position);
            int duration = voice2text.getDuration();
            AppLog.trace("sendDuration:" + duration);
            // With a file path, the MediaPlayer reads the file's length in milliseconds, which
            // replaces the stored duration; the player is released at once. This prepare runs
            // synchronously while the row is being bound.
            if (!TextUtils.isEmpty(voice2text.getFilePath())) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(voice2text.getFilePath());
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                duration = player.getDuration();
                player.release();
            }
            // Durations under one second are raised to 1000 ms, so every row shows at least one
            // second; 2500 ms shows as 2 seconds because of integer division by 1000.
            if (duration < 1000) {
                duration = 1000;
            }
            if (voice2text.getType() == Voice2text.TYPE_RECV) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftContent.setText(voice2text.getText());
                holder.leftDuration.setText(DateUtil.formatMinutesSeconds(duration / 1000));
                // The voice part is hidden when there is no file, leaving only the text.
                if (TextUtils.isEmpty(voice2text.getFilePath())) {
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                } else {
                    holder.leftVoiceLayout.setVisibility(View.VISIBLE);
                }
                // Play status 0 shows the left start icon and 1 the stop icon.
                if (voice2text.getPlayStatus() == 0) {
                    holder.leftPlayButton.setImageResource(R.drawable.icon_voice2txt_start_le);
                } else if (voice2text.getPlayStatus() == 1) {
                    holder.leftPlayButton.setImageResource(R.drawable.icon_voice2txt_stop);
                }

            } else {
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightContent.setText(voice2text.getText());
                holder.rightDuration.setText(DateUtil.formatMinutesSeconds(duration / 1000));
                // Without a file, the right-side text uses color_36cdf9; with a file it is black.
                if (TextUtils.isEmpty(voice2text.getFilePath())) {
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    holder.rightContent.setTextColor(context.getResources().getColor(R.color.color_36cdf9));
                } else {
                    holder.rightVoiceLayout.setVisibility(View.VISIBLE);
                    holder.rightContent.setTextColor(context.getResources().getColor(R.color.black));
                }
                if (voice2text.getPlayStatus() == 0) {
                    holder.rightPlayButton.setImageResource(R.drawable.icon_voice2txt_start);
                } else if (voice2text.getPlayStatus() == 1) {
                    holder.rightPlayButton.setImageResource(R.drawable.icon_voice2txt_stop);
                }
            }
        }
    }

    /**
     * The argument is not read; every row is redrawn.
     */
    public void onVoiceUpdated(Voice2text voice2text) {
        notifyDataSetChanged();
    }

    /**
     * Looks up both sides' views once per inflated row; binding shows one side and hides the
     * other.
     */
    class VoiceTextHolder extends RecyclerView.ViewHolder {

        TextView leftContent;
        TextView rightContent;
        TextView leftDuration;
        TextView rightDuration;
        ImageView leftPlayButton;
        ImageView rightPlayButton;
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        RelativeLayout leftVoiceLayout;
        RelativeLayout rightVoiceLayout;

        public VoiceTextHolder(View itemView) {
            super(itemView);
            leftContent = itemView.findViewById(R.id.tv_left_content);
            rightContent = itemView.findViewById(R.id.tv_right_content);
            leftDuration = itemView.findViewById(R.id.tv_left_duration);
            rightDuration = itemView.findViewById(R.id.tv_right_duration);
            leftPlayButton = itemView.findViewById(R.id.iv_left_play);
            rightPlayButton = itemView.findViewById(R.id.iv_right_play);
            leftLayout = itemView.findViewById(R.id.rl_left);
            rightLayout = itemView.findViewById(R.id.rl_right);
            leftVoiceLayout = itemView.findViewById(R.id.rl_voice_left);
            rightVoiceLayout = itemView.findViewById(R.id.rl_voice_right);
        }
    }

}
