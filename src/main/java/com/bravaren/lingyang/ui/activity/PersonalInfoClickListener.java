/*
 * Passes each click that gets through ButterKnife's debouncing base class on to
 * PersonalInfoActivity.onViewClicked with the clicked view; the binding and activity are fixed at
 * construction.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  PersonalInfoClickListener extends DebouncingOnClickListener {
    PersonalInfoClickListener(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity personalInfoActivity) {
        super();
        this.binding = binding;
        this.activity = personalInfoActivity;
    }

    final PersonalInfoActivity_ViewBinding binding;
    final PersonalInfoActivity activity;

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
