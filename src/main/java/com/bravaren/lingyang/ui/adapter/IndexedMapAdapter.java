/*
 * Base for list adapters whose rows come from a LinkedHashMap keyed by an integer section.
 * Insertion order is the row order, and each key becomes its row's item id. Subclasses supply
 * getView and may read selectItem to mark a chosen row. A position is resolved by walking the
 * entries, so each lookup takes time in proportion to the position.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class IndexedMapAdapter<T> extends BaseAdapter {
    /**
     * -1 means no row is selected.
     */
    protected int selectItem = -1;
    protected Context context;

    protected LinkedHashMap<Integer, T> itemsList = new LinkedHashMap<>(4);

    public IndexedMapAdapter(Context context, int selectIndex) {
        this(context);
        this.selectItem = selectIndex;
    }

    public IndexedMapAdapter(Context context) {
        this.context = context;
    }

    public void addItem(int section, T item) {
        // Putting an existing section replaces its item but keeps its place in the order. Nothing
        // here notifies the list.
        itemsList.put(section, item);
    }

    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public T getItem(int position) {
        int i = 0;
        for (Map.Entry<Integer, T> entry : itemsList.entrySet()) {
            if (i == position) {
                return entry.getValue();
            }
            i++;
        }
        // A position past the end gives null, and getItemId gives -1.
        return null;
    }

    @Override
    public long getItemId(int position) {
        int i = 0;
        for (Map.Entry<Integer, T> entry : itemsList.entrySet()) {
            if (i == position) {
                return entry.getKey();
            }
            i++;
        }

        return -1;
    }

    public void setSelectIndex(int index) {
        selectItem = index;
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

}
