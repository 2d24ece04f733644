/*
 * Forwards a click to the adapter's itemClickListener together with the clicked view; the listener
 * must be assigned before any click arrives.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

class CallSearchPressListener implements View.OnClickListener {
    final AdapterCallSearch adapter;

    CallSearchPressListener(AdapterCallSearch adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v);
    }
}
