/*
 * Passes a click on a search row straight to the adapter's itemClickListener, with the clicked
 * view, so that listener must be set first.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

class CallSearchClickListener implements View.OnClickListener {
    final AdapterCallSearch adapter;

    CallSearchClickListener(AdapterCallSearch adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v);
    }
}
