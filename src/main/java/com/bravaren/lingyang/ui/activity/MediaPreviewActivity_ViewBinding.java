/*
 * Binds MediaPreviewActivity's six view fields from the layout root and sends debounced clicks on
 * iv_play to target.onViewClicked(). The iv_play view is also kept privately so unbind can remove
 * its listener. unbind may be called only once; it nulls the fields and detaches that listener.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class MediaPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MediaPreviewActivity target;

  private View viewIvPlay;

  @UiThread
  public MediaPreviewActivity_ViewBinding(final MediaPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSumTime = Utils.findRequiredViewAsType(source, R.id.tv_sumTime, "field 'tvSumTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // The listener calls the no-argument onViewClicked, so the activity does not receive the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvStartime = null;
    target.seekBar = null;
    target.tvSumTime = null;
    target.ivPlay = null;
    target.ivVideoBg = null;

    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
  }
}
