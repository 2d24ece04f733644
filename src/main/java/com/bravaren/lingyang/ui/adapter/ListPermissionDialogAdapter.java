/*
 * Shows permission items as rows with an icon, a title and a description in a RecyclerView.
 * setData copies the given MenuItems into the adapter's own list. Binding loads each item's icon
 * resource through Glide, with a placeholder. A tap on a row passes that MenuItem to the listener
 * set through setOnItemClickListener.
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
import com.bravaren.lingyang.ui.view.toprightmenu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class ListPermissionDialogAdapter extends RecyclerView.Adapter<ListPermissionDialogAdapter.PermissionViewHolder> {

    private Context context;
    private PermissionItemClickListener listener;
    /**
     * Owned by the adapter and refilled by setData, so the caller's list is never kept.
     */
    private List<MenuItem> items;

    public ListPermissionDialogAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(PermissionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        holder.title.setText(items.get(position).getText());
        holder.desc.setText(items.get(position).getDesc());
        // getIcon is treated as a drawable resource id and boxed, so Glide loads it as a resource.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(items.get(position).getIcon()))
                .placeholder(R.drawable.icon_calltransfer).into(holder.icon);
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_permission, parent, false);
        return new PermissionViewHolder(inflate);
    }

    /**
     * Clears the old items and copies the new ones in, then redraws.
     */
    public void setData(List<MenuItem> data) {
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    class PermissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView icon;
        private final TextView title;
        private final TextView desc;
        private final RelativeLayout layout;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);

            // The clickable layout is the RelativeLayout with id cl_fc, which covers the row.
            layout = (RelativeLayout) itemView.findViewById(R.id.cl_fc);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before any row is tapped; otherwise the click throws.
            if (listener == null) {
                throw new NullPointerException(" OnItemClickListener is null");
            }
            listener.onItemClick(items.get(getLayoutPosition()));
        }
    }

    public interface PermissionItemClickListener {
        void onItemClick(MenuItem menuItem);
    }
}
