/*
 * Supplies the rows of a selectable dialog list, showing each string item in its own row. Each
 * row's background depends on where the row sits in the list.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravaren.business.R;

public class DialogListAdapter extends IndexedMapAdapter<String>{

    public DialogListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row when the list view passes one, so only the first rows shown are
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_list_select, null);
        }

        // With no items the row is returned as it is, with neither background nor text set.
        if (itemsList.size() == 0) {
            return convertView;
        }
        // A lone row gets the single-item background. Otherwise, for example with 3 items, row 0
        // gets the top style, row 2 gets the bottom style and row 1 gets the middle style.
        if (itemsList.size() == 1) {
            convertView.setBackgroundResource(R.drawable.dialog_selector_item_onlyone);
        } else {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.dialog_selector_item_top);
            } else if (position == itemsList.size() - 1) {
                convertView.setBackgroundResource(R.drawable.dialog_selector_item_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.dialog_selector_item);
            }
        }

        TextView textView = (TextView) convertView.findViewById(R.id.custom_list_select);
        // The row text is the item string for this position, from getItem.
        textView.setText(getItem(position));
        return convertView;
    }
}
