/*
 * Routes debounced clicks to LoginOrRegActivity.onViewClicked and hands over the source view
 * unchanged, holding the LoginOrRegActivity_ViewBinding and the activity it was built with.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  LoginOrRegViewClickListener extends DebouncingOnClickListener {
    LoginOrRegViewClickListener(LoginOrRegActivity_ViewBinding binding, LoginOrRegActivity loginOrRegActivity) {
        super();
        this.binding = binding;
        this.activity = loginOrRegActivity;
    }

    final LoginOrRegActivity_ViewBinding binding;
    final LoginOrRegActivity activity;

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
