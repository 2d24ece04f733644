/*
 * Lists text-to-voice phrases for a dialog, one clickable text per row, with one layout chosen for
 * the whole adapter. The two-argument constructor sets that layout choice, and the one-argument
 * constructor keeps the default. A row whose recorder flag is 1 is prefixed as a recording. Taps
 * on the text reach a shared listener, with the row position as the tag.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterTextVoiceDialog extends RecyclerView.Adapter<AdapterTextVoiceDialog.TextVoiceHolder> {

    private Context context;
    private ArrayList<SelTextVoiceResult.DataBean.TextVoice> voices = new ArrayList<>();
    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    public AdapterTextVoiceDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * viewType is declared below, but its initializer runs before this body, so the value passed
     * in replaces the default 1.
     */
    public AdapterTextVoiceDialog(Context context, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Picks the layout for every row rather than per item: 1 is the plain layout and 2 the marked
     * one.
     */
    private int viewType = 1;

    @Override
    public int getItemCount() {
        if (CollectionUtils.isNotEmpty(voices)) {
            return voices.size();
        }
        return 0;
    }

    /**
     * The list must be an ArrayList, since it is cast and kept by reference.
     */
    public void setData(List data) {
        voices = (ArrayList) data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public TextVoiceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Only 1 and 2 select a layout; any other value leaves view null, and
        // RecyclerView.ViewHolder rejects a null item view.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_item_textvoice, viewGroup, false);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.layout_item_textvoice_marked, viewGroup, false);
        }
        TextVoiceHolder holder = new TextVoiceHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextVoiceHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(voices)) {
            SelTextVoiceResult.DataBean.TextVoice item = voices.get(position);
            if (item != null) {
                // Items whose recorder flag is 1 get the recording prefix before the call word.
                if (item.getIsRecorder() == 1) {
                    holder.contentText.setText("录音：" + voices.get(position).getCallWord());
                } else {
                    holder.contentText.setText(voices.get(position).getCallWord());
                }
                holder.contentText.setTag(Integer.valueOf(position));
                holder.contentText.setOnClickListener(clickListener);
            }
        }
    }

    class TextVoiceHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        RelativeLayout itemLayout;

        public TextVoiceHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }
    }

}
