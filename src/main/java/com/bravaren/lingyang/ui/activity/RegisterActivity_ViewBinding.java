/*
 * Binds RegisterActivity's views. The constructor looks up each required view in source, casts it
 * to its field type and stores it on the activity. Each clickable view gets its own click
 * listener, built from this binding and the activity. The clickable views are also kept here so
 * unbind can detach their listeners and clear the activity's fields; unbind may be called only
 * once.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a second unbind.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewDelTeamname;
    private View viewDelPhone;
    private View viewGetcode;
    private View viewReg;
    private View viewPrivacyPolicy;
    private View viewServiceAggrement;

    /**
     * Must run on the UI thread, as the annotation states, since it touches views and listeners.
     */
    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.etTeamname = Utils.findRequiredViewAsType(source, R.id.et_teamname, "field 'etTeamname'", EditText.class);
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_del_teamname, "field 'ivDelTeamname' and method 'onViewClicked'");
        target.ivDelTeamname = Utils.castView(view, R.id.iv_del_teamname, "field 'ivDelTeamname'", ImageView.class);
        viewDelTeamname = view;
        // The listener holds both this binding and the activity.
        view.setOnClickListener(new RegisterDelTeamnameClickListener(this, target));
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del_phone, "field 'ivDelPhone' and method 'onViewClicked'");
        target.ivDelPhone = Utils.castView(view, R.id.iv_del_phone, "field 'ivDelPhone'", ImageView.class);
        viewDelPhone = view;
        view.setOnClickListener(new RegisterDelPhoneClickListener(this, target));
        target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
        target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
        viewGetcode = view;
        view.setOnClickListener(new RegisterGetCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
        target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
        viewReg = view;
        view.setOnClickListener(new RegisterSubmitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        viewPrivacyPolicy = view;
        view.setOnClickListener(new RegisterPrivacyPolicyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_service_aggrement, "field 'tvServiceAggrement' and method 'onViewClicked'");
        target.tvServiceAggrement = Utils.castView(view, R.id.tv_service_aggrement, "field 'tvServiceAggrement'", TextView.class);
        viewServiceAggrement = view;
        view.setOnClickListener(new RegisterServiceAgreementClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            // A second unbind fails instead of clearing fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above catches any later call.
        this.target = null;

        target.etTeamname = null;
        target.ivDelTeamname = null;
        target.etPhone = null;
        target.ivDelPhone = null;
        target.etVerifycode = null;
        target.btnGetcode = null;
        target.btnReg = null;
        target.tvPrivacyPolicy = null;
        target.tvServiceAggrement = null;

        // Removing the listeners drops the views' references to listeners that hold the activity.
        viewDelTeamname.setOnClickListener(null);
        viewDelTeamname = null;
        viewDelPhone.setOnClickListener(null);
        viewDelPhone = null;
        viewGetcode.setOnClickListener(null);
        viewGetcode = null;
        viewReg.setOnClickListener(null);
        viewReg = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewServiceAggrement.setOnClickListener(null);
        viewServiceAggrement = null;
    }
}
