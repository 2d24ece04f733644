/*
 * Shows call-type entries as tiles, each taking its title, number, left icon and background from a
 * CallTypeBean. setData swaps the list and redraws. One shared click listener receives every tile
 * click and can find the clicked entry from the bean stored as the tile's tag.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.CallTypeBean;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;

public class AdapterCallType extends RecyclerView.Adapter<AdapterCallType.CallTypeViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CallTypeBean> items = new ArrayList<>();
    private View.OnClickListener listener;

    public AdapterCallType(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept as given, not copied, so later changes by the caller appear only after
     * another refresh.
     */
    public void setData(ArrayList<CallTypeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CallTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_calltype_item, parent, false);
        CallTypeViewHolder callTypeViewHolder = new CallTypeViewHolder(view);
        return callTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(CallTypeViewHolder holder, int position) {
        if (!CollectionUtils.isNotEmpty(items))
            return;
        CallTypeBean item = items.get(position);
        if (item == null)
            return;

        holder.numberText.setText(item.getNumber());
        holder.titleText.setText(item.getTitle());
        // getIcon and getImageId must return drawable resource ids. The icon becomes the title's
        // left drawable at its intrinsic size.
        Drawable drawable = context.getResources().getDrawable(item.getIcon());
        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.itemLayout.setBackgroundResource(item.getImageId());

        // The bean itself, not its position, is the tag, so the listener gets the entry straight
        // from the view.
        holder.itemLayout.setTag(item);
        holder.itemLayout.setOnClickListener(listener);
    }

    class CallTypeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView titleText;
        TextView numberText;

        public CallTypeViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

}
