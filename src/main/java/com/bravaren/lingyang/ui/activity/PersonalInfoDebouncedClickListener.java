/*
 * Forwards each click that passes ButterKnife's debouncing to PersonalInfoActivity.onViewClicked;
 * the stored binding reference is not read in this class.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoDebouncedClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity activity;
    final PersonalInfoActivity_ViewBinding binding;

    PersonalInfoDebouncedClickListener(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
