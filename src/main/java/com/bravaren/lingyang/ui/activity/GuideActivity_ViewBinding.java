/*
 * Attaches a click listener to the GuideActivity layout's tv_just_in view and detaches it in
 * unbind, which clears target and justInView and can succeed only once.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View justInView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_just_in, "method 'onViewClicked'");
        justInView = view;
        view.setOnClickListener(new GuideClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind sees the null target and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        justInView.setOnClickListener(null);
        justInView = null;
    }
}
