/*
 * Binds SetPwdActivity's two password fields and sends clicks on the set-password button to a
 * listener holding this binding and the activity; unbind clears them and throws if called twice.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View viewSetpwd;

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        // Cleared in unbind; null marks the bindings as released.
        this.target = target;

        View view;
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
        // No field holds the button; the view is kept here so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_setpwd, "method 'onViewClicked'");
        viewSetpwd = view;
        view.setOnClickListener(new SetPwdSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPwd1 = null;
        target.etPwd2 = null;

        viewSetpwd.setOnClickListener(null);
        viewSetpwd = null;
    }
}
