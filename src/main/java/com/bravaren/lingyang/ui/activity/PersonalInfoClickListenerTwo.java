/*
 * Forwards debounced clicks on a bound PersonalInfoActivity view to onViewClicked, so rapid repeat
 * taps are dropped before they reach the activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListenerTwo extends DebouncingOnClickListener {
    final PersonalInfoActivity_ViewBinding binding;
    final PersonalInfoActivity activity;

    PersonalInfoClickListenerTwo(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is handed over unchanged so the activity can tell which control fired.
        activity.onViewClicked(view);
    }
}
