/*
 * Configures SurfaceVideoViewCreator for VideoPreviewActivity from a single UMsgLog. The message
 * supplies the video path, the choice between local and remote playback, and the thumbnail URL,
 * and playback starts automatically.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.view.videoview.SurfaceVideoViewCreator;

class VideoPreviewCreator extends SurfaceVideoViewCreator {
    final VideoPreviewActivity activity;
    final UMsgLog message;

    VideoPreviewCreator(VideoPreviewActivity activity, Activity host, ViewGroup container,
        UMsgLog message) {
        super(host, container);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected boolean setAutoPlay() {
        return true;
    }

    @Override
    protected boolean isLocalPlay() {
        // Only message type 8 counts as local play; isLocalPlay is false for every other type.
        return message.getType() == 8;
    }

    @Override
    protected String getVideoPath() {
        return message.getFilepath();
    }

    @Override
    protected String getSecondVideoCachePath() {
        return null;
    }

    @Override
    protected int getSurfaceWidth() {
        return 0;
    }

    @Override
    protected int getSurfaceHeight() {
        // The base class receives width 0 and height 450 exactly as given.
        return 450;
    }

    @Override
    protected Activity getActivity() {
        return activity;
    }

    @Override
    protected void setThumbImage(ImageView iv) {
        // Glide loads the message content as the thumbnail, cached on disk in every form, with a
        // dark fallback drawable on error and no animation.
        com.bumptech.glide.Glide.with(activity)
                .load(message.getContent()).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.drawable.all_darkbackground).dontAnimate().into(iv);
    }
}
