/*
 * Backs a ListView of blocked phone numbers. Each row is a swipe-to-delete DragDelItem that wraps
 * the item layout and a delete button. Rows show the contact name found by number, falling back to
 * the stored name and then to a fixed stranger label. A click listener set through
 * setOnClickListener gets the row position from the delete layout's tag, and the caller can then
 * drop the entry with removeItem.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.FirewallMember;
import com.bravaren.lingyang.ui.view.drageview.DragDelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over FirewallMember entries; items can be replaced, appended to or removed, and
 * each change redraws the list.
 */
public class BlacklistAdapter extends BaseAdapter {

    private Context context;
    private List<FirewallMember> items = new ArrayList<FirewallMember>();
    private View.OnClickListener listener;

    public BlacklistAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument keeps the current list but still triggers a redraw.
     */
    public void setItems(List<FirewallMember> items) {
        if (items != null)
            this.items = items;
        notifyDataSetChanged();
    }


    /**
     * List.remove matches by equals, so only the first equal member is removed and a member that
     * isn't there just triggers a redraw.
     */
    public void removeItem(FirewallMember m) {
        items.remove(m);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlacklistViewHolder holder = null;
        // A new row wraps the inflated item view and the delete button in a DragDelItem. The
        // lookups below run on that wrapper, so they find views in either of the two child
        // layouts.
        if (convertView == null) {


            View customItemView = LayoutInflater.from(context).inflate(R.layout.adapter_blacklist_item, null);
            holder = new BlacklistViewHolder();
            View delButton = null;
            delButton = View.inflate(context, R.layout.layout_swipemenu_close, null);

            View dragViewView = new DragDelItem(customItemView, delButton);
            convertView = dragViewView;

            holder.name = (TextView) convertView.findViewById(R.id.tv_firewall_name);
            holder.number = (TextView) convertView.findViewById(R.id.tv_firewall_number);
            holder.divider = convertView.findViewById(R.id.view_firewall_line);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_delet);
            convertView.setTag(holder);
        } else {
            holder = (BlacklistViewHolder) convertView.getTag();
        }

        FirewallMember m = items.get(position);
        String name = m.getName();
        String number = m.getNumber();

        // The last row hides its divider; every other row shows it, which resets recycled rows.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A matching local contact overrides the name stored on the member; without a number or a
        // match, the stored name stays.
        if (!TextUtils.isEmpty(number)) {
            LContact lContact = ContactManager.getInstance().findByNumber(number);
            if (lContact != null) {
                name = lContact.getName();
            }
        }

        // A missing or empty name shows a fixed label meaning unknown number.
        if (TextUtils.isEmpty(name)) {
            holder.name.setText("陌生号码");
        } else {
            holder.name.setText(name);
        }

        holder.number.setText(number);
        // The position is stored under the key R.id.ll_index, so the shared listener must read it
        // with getTag(R.id.ll_index).
        holder.layout.setTag(R.id.ll_index, position);
        holder.layout.setOnClickListener(listener);

        return convertView;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.listener = clickListener;
    }


    public void addItem(FirewallMember m) {
        items.add(m);
        notifyDataSetChanged();
    }

    static class BlacklistViewHolder {
        TextView name;
        TextView number;
        View divider;
        RelativeLayout layout;


    }
}
