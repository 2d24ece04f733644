/*
 * Passes clicks on a BaseMainActivity view to the activity's onViewClicked with the clicked view,
 * after ButterKnife's DebouncingOnClickListener base has filtered out rapid repeat clicks.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseMainActivityClickListener2 extends DebouncingOnClickListener {
    final BaseMainActivity_ViewBinding binding;
    final BaseMainActivity activity;

    BaseMainActivityClickListener2(BaseMainActivity_ViewBinding binding, BaseMainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
