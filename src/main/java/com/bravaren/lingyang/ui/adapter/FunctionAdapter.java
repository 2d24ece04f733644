/*
 * Lists function entries with an icon, a title and a group divider in a RecyclerView. setData
 * copies a new list into the adapter's own list. Binding picks a bundled drawable for two entries
 * matched by exact name and loads every other icon from the entry's picture with Glide. A divider
 * is shown above the first row and above each row whose group differs from the row before it. A
 * click on a row hands that entry to the listener set through setOnItemClickListener.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;
import mlxy.utils.CollectionUtils;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder> {

    private Context context;
    private FunctionItemClickListener itemClickListener;
    /**
     * Owned by the adapter: setData clears this list and copies into it, so the caller's list is
     * never kept.
     */
    private List<FunctionBean.DataBean.FunctionListBean> functions;

    public FunctionAdapter(Context context) {
        this.context = context;
        functions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public void setOnItemClickListener(FunctionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, which is 0 when the list is
        // empty.
        if (CollectionUtils.isNotEmpty(functions)) {
            holder.title.setText(functions.get(position).getName());
            // Two entries are matched by exact title text and get bundled drawables; any other
            // entry loads its picture, with a placeholder shown while it loads or if it fails.
            if (functions.get(position).getName().equals("本地录音记录")) {
                com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.icon_setting_localrecord)).into(holder.icon);
            }else if (functions.get(position).getName().equals("权限设置")){
                com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.icon_find_permission)).into(holder.icon);
            } else {
                com.bumptech.glide.Glide.with(context).load(functions.get(position).getPicture())
                        .placeholder(R.drawable.icon_setting_turn).into(holder.icon);
            }
            // Row 0 always shows a divider.
            if (position == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // A divider marks a change of group. With groups [1,1,2], row 1 hides it and row 2
            // shows it.
            if (position < functions.size() && position > 0) {
                if (functions.get(position).getGroups() != functions.get(position - 1).getGroups()) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        return new FunctionViewHolder(inflate);
    }

    /**
     * Clears the old entries and copies the new ones in, then redraws.
     */
    public void setData(List<FunctionBean.DataBean.FunctionListBean> data) {
        if (functions.size() > 0) {
            functions.clear();
        }
        functions.addAll(data);
        notifyDataSetChanged();
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView icon;
        private final TextView title;
        private final View divider;
        private final ConstraintLayout layout;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_fc);
            divider = (View) itemView.findViewById(R.id.view_divide);
            layout = (ConstraintLayout) itemView.findViewById(R.id.cl_fc);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before any row is clicked; otherwise the click throws.
            if (itemClickListener == null) {
                throw new NullPointerException(" OnItemClickListener is null");
            }
            // getLayoutPosition gives the row's current position, which is used to pick the
            // clicked entry from functions.
            itemClickListener.OnItemClickListener(functions.get(getLayoutPosition()));
        }
    }

    public interface FunctionItemClickListener {
        void OnItemClickListener(FunctionBean.DataBean.FunctionListBean functionListBean);
    }
}
