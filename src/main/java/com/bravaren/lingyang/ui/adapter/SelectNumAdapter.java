/*
 * Lists selectable numbers in a RecyclerView, each with a name, a main number, an extension number
 * and a check mark. Only one entry can be selected at a time. The caller passes the list in with
 * setNumbers, and the adapter changes the check flags on those same objects. Tapping a row or its
 * checkbox clears every flag, reports the tapped entry to the listener, checks it and redraws.
 * Tapping an entry that is already checked does nothing.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.resultbean.NumberListBean;

import java.util.List;

public class SelectNumAdapter extends RecyclerView.Adapter<SelectNumAdapter.SelectNumViewHolder> {

    private Context context;
    /**
     * Stays null until setNumbers is called, and getItemCount reads its size, so it must be set
     * before the adapter is used.
     */
    private List<NumberListBean> numbers;
    private SelectItemListener listener;

    public SelectNumAdapter(Context context) {
        this.context = context;
    }

    public interface SelectItemListener {
        void onItemSelect(NumberListBean numberListBean);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public void setOnSelectItemListener(SelectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectNumViewHolder holder, int position) {
        // Entries of type 2 hide the extension number and its icon with INVISIBLE, so the row
        // keeps its layout space.
        if (numbers.get(position).getType()==2){
            holder.extNum.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        }else {
            holder.extNum.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        holder.companyName.setText(numbers.get(position).getCustomName());
        // The labels read main number and extension number, followed by the entry's values.
        holder.sbNum.setText("总机号:" + numbers.get(position).getOuterNumber());
        holder.extNum.setText("分机号:" + numbers.get(position).getInnerNumber());
        // The checkbox background shows the entry's own check flag, not the CheckBox's internal
        // checked state.
        if (numbers.get(position).isCheck()) {
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.icon_selectnum_select));
        } else {
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.icon_selectnum_nor));
        }
    }

    @Override
    public SelectNumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_selectnum, parent, false);
        return new SelectNumViewHolder(inflate);
    }

    /**
     * Keeps the caller's list without refreshing; the caller must notify for the change to show.
     */
    public void setNumbers(List<NumberListBean> numbers) {
        this.numbers = numbers;
    }

    class SelectNumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView companyName;
        private final TextView sbNum;
        private final TextView extNum;
        private final CheckBox checkBox;
        private final ConstraintLayout layout;
        ImageView icon;


        public SelectNumViewHolder(View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyName);
            sbNum = (TextView) itemView.findViewById(R.id.tv_sbNum);
            extNum = (TextView) itemView.findViewById(R.id.tv_extNum);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_num);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon2);
            layout = (ConstraintLayout) itemView.findViewById(R.id.cl_item);
            layout.setOnClickListener(this);
            // The row and its checkbox share one handler, so tapping either one selects the row.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before any tap; otherwise the click throws.
            if (listener == null) {
                throw new NullPointerException("OnSelectItemListener is null");
            }
            // Tapping the selected entry does nothing, so a selection can't be cleared this way.
            if (numbers.get(getLayoutPosition()).isCheck()) {
                return;
            } else {
                // Single selection: all flags are cleared first. With A checked and B tapped, A
                // ends false and B true, and the listener receives B while B's flag is still
                // false.
                for (NumberListBean item : numbers) {
                    item.setCheck(false);
                }

                listener.onItemSelect(numbers.get(getLayoutPosition()));
                numbers.get(getLayoutPosition()).setCheck(!numbers.get(getLayoutPosition()).isCheck());
                notifyDataSetChanged();
            }
        }
    }
}
