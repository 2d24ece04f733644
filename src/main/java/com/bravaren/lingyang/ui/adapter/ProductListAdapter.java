/*
 * Shows products as a single-choice list. Each row displays the product name and is marked
 * selected when its position equals selectedPosition. setProducts swaps the data and resets the
 * choice to the first row. setSelectedPosition moves the choice and redraws, and
 * getSelectedProduct reads the product at that index.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.ProductListResult;

import java.util.ArrayList;
import java.util.List;
import mlxy.utils.CollectionUtils;

public class ProductListAdapter extends ListDataAdapter {
    private List<ProductListResult.Product> products = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Context context;
    private int selectedPosition;

    static private class ProductViewHolder {
        TextView nameText;
        ImageView tagIcon;
        LinearLayout itemLayout;
    }

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Accepts a raw List and stores it unchecked. Its elements must be ProductListResult.Product,
     * or reading one back in getView throws ClassCastException.
     */
    public void setProducts(List products) {
        this.products = products;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_item, null);
            holder = new ProductViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_product_tag);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_product_item);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // A null product leaves the recycled row's previous name in place, but the selected state
        // is still set from the position.
        if (CollectionUtils.isNotEmpty(products)) {
            ProductListResult.Product product = products.get(position);
            if (product != null) {
                holder.nameText.setText(product.getProductName());
            }
            holder.itemLayout.setSelected(selectedPosition == position);
        }

        return convertView;
    }

    /**
     * Stores the listener and redraws the rows.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list. Otherwise selectedPosition must lie inside the list,
     * because it is not range-checked.
     */
    public ProductListResult.Product getSelectedProduct() {
        if (products != null && products.size() > 0)
            return products.get(selectedPosition);
        return null;
    }
}
