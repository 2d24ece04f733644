/*
 * Lists the individual calls of one call history under date headers, with new entries inserted at
 * the top. setData replaces the list and addItem puts one entry first, and both redraw everything.
 * onBindViewHolder shows a date header only where a row's short date differs from the row above
 * it. It then sets the time, the duration, a state label and icon, and colours chosen by call
 * type. Grouping depends on list order, because only adjacent rows are compared.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;

public class AdapterCalllogInfo extends RecyclerView.Adapter<AdapterCalllogInfo.CalllogInfoViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept in display order. Index 0 is the top row and the slot addItem writes.
     */
    private ArrayList<CallLog2> items = new ArrayList<>();

    public AdapterCalllogInfo(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<CallLog2> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Defers to the base adapter, which returns NO_ID unless stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public CalllogInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_callloginfo_item, parent, false);
        CalllogInfoViewHolder calllogInfoViewHolder = new CalllogInfoViewHolder(view);
        return calllogInfoViewHolder;
    }


    public void addItem(CallLog2 baseCallLog) {
        // The full refresh rebinds every row, so the former first row checks its date again
        // against the new top entry.
        items.add(0, baseCallLog);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CalllogInfoViewHolder holder, int position) {
        if (!CollectionUtils.isNotEmpty(items))
            return;
        CallLog2 baseCallLog = items.get(position);
        if (baseCallLog == null)
            return;

        // The date header is shown only when the date differs from the previous entry's date
        String date = baseCallLog.showShortDate();
        // Example: if rows 4 and 5 share a short date, row 5 hides its header, and row 4 keeps its
        // header unless row 3 has that date too. Row 0 always shows a header.
        CallLog2 previous = position > 0 ? items.get(position - 1) : null;
        if (previous != null && TextUtils.equals(date, previous.showShortDate())) {
            holder.dateText.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled holder carries no old date.
            holder.dateText.setText("");
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(date);
        }

        holder.durationText.setText(baseCallLog.getShowDuration());
        holder.timeText.setText(DateUtil.formatTime(baseCallLog.getTime(), ":"));

        int type = baseCallLog.getType();
        // Types 1, 2 and 3 set outgoing, answered and missed labels. Missed calls turn state, time
        // and duration red. Any other type clears the label and icon and uses the default colours.
        switch (type) {
            // Every case sets all three colours, not only the red ones, because a holder that
            // showed a missed call is reused for other rows and would otherwise stay red.
            case 1:
                holder.stateText.setText("拨打电话");
                holder.stateIcon.setImageResource(R.drawable.icon_calllog_callout);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.black));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.black));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.color_808080));
                break;
            case 2:
                holder.stateText.setText("已接来电");
                holder.stateIcon.setImageResource(R.drawable.icon_calllog_callin);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.black));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.black));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.color_808080));
                break;
            case 3:
                holder.stateText.setText("未接来电");
                holder.stateIcon.setImageResource(R.drawable.icon_calllog_missed);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_FF4545));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.color_FF4545));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.color_FF4545));
                break;
            default:
                // Any other type also clears the icon and label, so nothing from a reused holder
                // remains.
                holder.stateText.setText("");
                holder.stateIcon.setImageDrawable(null);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.black));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.black));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.color_808080));
                break;
        }

    }

    class CalllogInfoViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView stateText;
        TextView timeText;
        TextView durationText;
        ImageView stateIcon;

        public CalllogInfoViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            stateText = (TextView) itemView.findViewById(R.id.tv_call_state);
            timeText = (TextView) itemView.findViewById(R.id.tv_call_time);
            durationText = (TextView) itemView.findViewById(R.id.tv_call_duration);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_call_state);
        }
    }
}
