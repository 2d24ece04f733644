/*
 * Captures a page's position and URL and passes both to the owning preview adapter's listener on
 * click; it does nothing while no listener is set.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final int position;
    final String url;
    final ImagePagerPreviewAdapter owner;

    PreviewClickListener(ImagePagerPreviewAdapter owner, int position, String url) {
        this.owner = owner;
        this.position = position;
        this.url = url;
    }

    @Override public void onClick(View v) {
        if (owner.listener != null) owner.listener.onItemClick(position, url);
    }
}
