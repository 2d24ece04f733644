package com.bravaren.lingyang.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 监听Adapter的数据状态变化
 */
public interface AdapterDataObserver {

    /**
     * 回调
     *
     * @param adapter 发起回调的源头
     */
    void onDataChanged(RecyclerView.Adapter adapter);
}
