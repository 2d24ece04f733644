/*
 * Shows call recordings in a RecyclerView, each row with a checkbox for multi-selection and a play
 * control. setData replaces the list and drops any selection. onBindViewHolder fills each row and
 * attaches its listeners, and toggleSelectAll switches between nothing and everything selected.
 * Play clicks go to one shared listener that can read the row position from view tags. Row and
 * checkbox clicks get per-row listener objects built from the adapter, the item and the holder.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;

public class AdapterCallRecord extends RecyclerView.Adapter<AdapterCallRecord.CallRecordViewHolder> {

    private ArrayList<CallRecordBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener listener;
    /**
     * Holds the selected records. Membership is tested with contains, so it depends on
     * CallRecordBean's equals. The field is package-private, so other classes in this package can
     * change it.
     */
    ArrayList<CallRecordBean> selectedItems = new ArrayList<>();

    public AdapterCallRecord(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<CallRecordBean> data) {
        this.data = data;
        // Selection is cleared on every replacement, so it never holds records from an earlier
        // list.
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public CallRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_callrecord, parent, false);
        CallRecordViewHolder callRecordViewHolder = new CallRecordViewHolder(view);
        return callRecordViewHolder;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes alter which rows show as
     * checked on the next bind.
     */
    public ArrayList<CallRecordBean> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(CallRecordViewHolder holder, final int position) {
        if (!CollectionUtils.isNotEmpty(this.data)) {
            return;
        }
        final CallRecordBean item = this.data.get(position);
        if (item == null) {
            return;
        }
        // Each clickable view is tagged with the row position as an Integer, which a shared
        // listener can read to find the record. The tags are reset on every bind because recycled
        // holders move between positions.
        holder.playIcon.setTag(Integer.valueOf(position));
        holder.itemLayout.setTag(Integer.valueOf(position));
        holder.playLayout.setTag(Integer.valueOf(position));
        holder.checkBox.setTag(Integer.valueOf(position));

        holder.numberText.setText(item.getNumber());
        holder.dateText.setText(DateUtil.formatDateTimeChinese(item.getStartTime()));
        holder.durationText.setText(DateUtil.formatMinutesSeconds(item.getDuration()));
        holder.playLayout.setOnClickListener(listener);
        holder.playIcon.setOnClickListener(listener);

        // Status 0 shows the start icon and status 1 the playing icon. Any other value sets
        // nothing, so the icon stays as the holder last had it.
        if (item.getPlayStatus() == 0) {
            holder.playIcon.setImageResource(R.drawable.icon_callrecord_play_start);
        } else if (item.getPlayStatus() == 1) {
            holder.playIcon.setImageResource(R.drawable.icon_callrecord_playing);
        }

        // The checkbox state is recomputed from selectedItems on every bind instead of being kept
        // in the view, so recycled rows show the right state.
        boolean isSelected = selectedItems.contains(item);
        holder.checkBox.setChecked(isSelected);

        holder.itemLayout.setOnClickListener(new CallRecordToggleListener(this, item, holder));

        holder.checkBox.setOnClickListener(new CallRecordSelectListener(this, item, holder));
    }

    class CallRecordViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        CheckBox checkBox;
        ImageView callTypeIcon;
        TextView numberText;
        TextView dateText;
        TextView durationText;
        LinearLayout playLayout;
        ImageView playIcon;

        public CallRecordViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
            callTypeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
            numberText = (TextView) itemView.findViewById(R.id.tv_num);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            playLayout = (LinearLayout) itemView.findViewById(R.id.ll_play);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_paly);
        }
    }

    /**
     * The sizes decide the case. With 5 records and 5 selected, everything is cleared. With 3 of 5
     * selected, the list is refilled with all 5. The full refresh then redraws every checkbox.
     */
    public void toggleSelectAll() {
        if (selectedItems.size() == this.data.size()) {
            selectedItems.clear();
        } else {
            selectedItems.clear();
            selectedItems.addAll(this.data);
        }
        notifyDataSetChanged();
    }
}
