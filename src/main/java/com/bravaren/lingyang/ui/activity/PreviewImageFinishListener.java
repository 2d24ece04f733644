/*
 * Closes the image preview when any page is tapped. The position and URL passed in are ignored.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.ui.adapter.ImagePagerPreviewAdapter;

class PreviewImageFinishListener implements ImagePagerPreviewAdapter.PreviewItemClickListener {
    final PreviewImageActivity activity;

    PreviewImageFinishListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String url) {
        activity.finish();
    }
}
