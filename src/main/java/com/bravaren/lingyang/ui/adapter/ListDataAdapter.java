package com.bravaren.lingyang.ui.adapter;

import android.widget.BaseAdapter;

/**
 * Abstract Adapter class for displaying Data List
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

}
