/*
 * Binds VoiceSmartActivity's views from a root view and sends clicks on the start and close
 * buttons to onViewClicked through debounced listeners. unbind reverses this by clearing the view
 * fields and both click listeners. It can run only once, because it clears the target.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

import jaygoo.widget.wlv.WaveLineView;

/**
 * VoiceSmartActivity的ViewBinding
 */
public class VoiceSmartActivity_ViewBinding implements Unbinder {

    private VoiceSmartActivity target;
    private View viewSource;
    private View viewSource1;

    @UiThread
    public VoiceSmartActivity_ViewBinding(VoiceSmartActivity target, View source) {
        this.target = target;
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.recyclerMsgs = Utils.findRequiredViewAsType(source, R.id.recycler_msgs, "field 'recyclerMsgs'", RecyclerView.class);
        target.viewWav = Utils.findRequiredViewAsType(source, R.id.view_wav, "field 'viewWav'", WaveLineView.class);
        // Both buttons are first looked up as plain views, so the same reference can take the
        // click listener and also be cast into the activity field; the description text is used in
        // the error when the view is missing.
        viewSource = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
        target.ivStart = Utils.castView(viewSource, R.id.iv_start, "field 'ivStart'", ImageView.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewSource1 = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(viewSource1, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivWav = Utils.findRequiredViewAsType(source, R.id.iv_wav, "field 'ivWav'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceSmartActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTips = null;
        target.recyclerMsgs = null;
        target.viewWav = null;
        target.ivStart = null;
        target.ivClose = null;
        target.ivWav = null;
        // The listeners are removed so that the views stop calling onViewClicked on the unbound
        // activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
