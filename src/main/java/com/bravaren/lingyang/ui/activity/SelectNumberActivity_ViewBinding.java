/*
 * Binds SelectNumberActivity's text view and list, and routes clicks on the confirm button to a
 * listener built from this binding and the activity; unbind clears these and may run only once.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class SelectNumberActivity_ViewBinding implements Unbinder {
    private SelectNumberActivity target;

    private View viewSure;

    @UiThread
    public SelectNumberActivity_ViewBinding(final SelectNumberActivity target, View source) {
        this.target = target;

        View view;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
        // The button has no field on the activity, only a click handler, so the view is kept here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new SelectNumberConfirmClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectNumberActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNum = null;
        target.rvNum = null;

        // Detaching the listener drops its link to the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
