/*
 * Debounced click listener that calls MediaPreviewActivity.onViewClicked without passing the view,
 * so the target cannot tell which view was clicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MediaPreviewClickListener extends DebouncingOnClickListener {
    final MediaPreviewActivity_ViewBinding binding;
    final MediaPreviewActivity activity;

    MediaPreviewClickListener(MediaPreviewActivity_ViewBinding binding, MediaPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
