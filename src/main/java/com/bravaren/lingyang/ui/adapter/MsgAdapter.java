/*
 * Shows message titles and contents in a RecyclerView from a list passed to the constructor. The
 * list is kept by reference and never copied. A null list counts as empty. If no context was
 * given, the context is taken from the parent view when the first holder is created.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.MsgBean;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder>{

    private Context context;
    private List<MsgBean.DataBean.MsgListBean> messages;

    /**
     * Leaves both the context and the messages null: the adapter then reports zero rows and gets
     * its context from the parent.
     */
    public MsgAdapter() {
    }

    public MsgAdapter(Context context, List<MsgBean.DataBean.MsgListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.content.setText(messages.get(position).getMsgContent());
        holder.title.setText(messages.get(position).getMsgTittle());
    }

    @Override
    public int getItemCount() {
        // Guards the no-arg constructor's null list.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is filled in lazily on the first holder creation and then reused.
        if (context == null) {
            context = parent.getContext();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
        return new MsgViewHolder(inflate);
    }

    class MsgViewHolder extends RecyclerView.ViewHolder{

        private TextView title,content;
        public MsgViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);


        }
    }
}
