/*
 * Passes clicks on a PermissionListActivity view to the activity's single onViewClicked handler
 * with the clicked view; ButterKnife's debouncing base drops rapid repeat clicks before doClick is
 * called.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionListActivityClickListener5 extends DebouncingOnClickListener {
    final PermissionListActivity_ViewBinding binding;
    final PermissionListActivity activity;

    PermissionListActivityClickListener5(PermissionListActivity_ViewBinding binding, PermissionListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
