/*
 * Renders each MenuItem as a popup-menu row of an optional icon, a label and a divider, and reuses
 * recycled row views.
 */
package com.bravaren.lingyang.ui.view.toprightmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.ui.adapter.IndexedMapAdapter;

/**
 * 类型筛选
 * 
 */
public class PopupMenuAdapter extends IndexedMapAdapter<MenuItem> {

	public PopupMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when the list has no recycled view to offer.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.adapter_filter_item, null);
		}
		MenuItem item = this.getItem(position);

		ImageView iconIv = (ImageView) convertView
				.findViewById(R.id.iv_filter_icon);
		// An icon value of -1 means no icon. Both branches set visibility because a recycled row
		// may still show the previous item's state.
		if (item.getIcon() != -1) {
			iconIv.setVisibility(View.VISIBLE);
			iconIv.setImageResource(item.getIcon());
		} else {
			iconIv.setVisibility(View.GONE);
		}

		TextView textview = (TextView) convertView
				.findViewById(R.id.tv_filter_type);
		textview.setText(item.getText());

		// 最后一项不显示分隔线
		View lineView = (View) convertView.findViewById(R.id.view_filter_line);
		// Only the final row hides its divider. Every other row shows it again, in case the view
		// was recycled from the last position.
		if (position == this.itemsList.size() - 1) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}
		// The row is tagged with its item id.
		convertView.setTag(this.getItemId(position));
		return convertView;
	}

}
