/*
 * Wires PersonalInfoActivity's annotated fields and click handlers to the inflated view tree.
 * Display-only views are found by type and stored straight into the activity. tv_remind_time is
 * both a field and a click target. The eight rl_* and iv_left rows are click targets only, so they
 * are held solely in this binding. Every clickable view is kept here, so unbind can null the
 * twelve activity fields and detach the nine listeners. unbind works once, and a second call
 * throws.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, which uses it to reject a second call.
     */
    private PersonalInfoActivity target;

    /**
     * Click targets kept only for unbind; most of them have no matching field in the activity.
     */
    private View tvRemindTimeView;
    private View rlMeSettingView;
    private View rlSetpwdView;
    private View rlMeHelpView;
    private View rlMeChargeView;
    private View rlMeAboutView;
    private View rlMeKefuView;
    private View rlChangeAccountView;
    private View ivLeftView;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        // Display-only views: each is found and cast in one call, and none gets a listener.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvFenjinum = Utils.findRequiredViewAsType(source, R.id.tv_fenjinum, "field 'tvFenjinum'", TextView.class);
        target.tvZongjinum = Utils.findRequiredViewAsType(source, R.id.tv_zongjinum, "field 'tvZongjinum'", TextView.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.tvBaseTaocan1 = Utils.findRequiredViewAsType(source, R.id.tv_base_taocan1, "field 'tvBaseTaocan1'", TextView.class);
        target.tvBaseTaocan = Utils.findRequiredViewAsType(source, R.id.tv_base_taocan, "field 'tvBaseTaocan'", TextView.class);
        target.tvBaseYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_base_youxiaoqi, "field 'tvBaseYouxiaoqi'", TextView.class);
        View view;
        // Handled in two steps because this view is both a field and a click target: found once,
        // cast into the field, kept for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_remind_time, "field 'tvRemindTime' and method 'onViewClicked'");
        target.tvRemindTime = Utils.castView(view, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
        tvRemindTimeView = view;
        view.setOnClickListener(new PersonalInfoClickListener(this, target));
        target.tvHuiyishiNum = Utils.findRequiredViewAsType(source, R.id.tv_huiyishi_num, "field 'tvHuiyishiNum'", TextView.class);
        target.tvFenjiNum = Utils.findRequiredViewAsType(source, R.id.tv_fenji_num, "field 'tvFenjiNum'", TextView.class);
        // Click-only views from here on, so the description names just the method and no activity
        // field is set.
        view = Utils.findRequiredView(source, R.id.rl_me_setting, "method 'onViewClicked'");
        rlMeSettingView = view;
        view.setOnClickListener(new PersonalInfoActivityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_setpwd, "method 'onViewClicked'");
        rlSetpwdView = view;
        view.setOnClickListener(new PersonalInfoClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.rl_me_help, "method 'onViewClicked'");
        rlMeHelpView = view;
        view.setOnClickListener(new PersonalInfoPrimaryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_me_charge, "method 'onViewClicked'");
        rlMeChargeView = view;
        view.setOnClickListener(new PersonalInfoSecondaryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_me_about, "method 'onViewClicked'");
        rlMeAboutView = view;
        view.setOnClickListener(new PersonalInfoDebouncedClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_me_kefu, "method 'onViewClicked'");
        rlMeKefuView = view;
        view.setOnClickListener(new PersonalInfoClickListenerOne(this, target));
        view = Utils.findRequiredView(source, R.id.rl_changeAccount, "method 'onViewClicked'");
        rlChangeAccountView = view;
        view.setOnClickListener(new PersonalInfoClickListenerTwo(this, target));
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        // Like the others, this listener is built with the binding and the target activity.
        view.setOnClickListener(new PersonalInfoClickListenerThree(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then cleared before anything else, so a repeated unbind throws
        // at the null check.
        PersonalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All twelve bound fields are nulled, including tvRemindTime, which is also a click
        // target.
        target.ivPhoto = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvFenjinum = null;
        target.tvZongjinum = null;
        target.tvBindPhone = null;
        target.tvBaseTaocan1 = null;
        target.tvBaseTaocan = null;
        target.tvBaseYouxiaoqi = null;
        target.tvRemindTime = null;
        target.tvHuiyishiNum = null;
        target.tvFenjiNum = null;

        // Detaching each listener drops the reference to the activity it was built with; then the
        // held view is released.
        tvRemindTimeView.setOnClickListener(null);
        tvRemindTimeView = null;
        rlMeSettingView.setOnClickListener(null);
        rlMeSettingView = null;
        rlSetpwdView.setOnClickListener(null);
        rlSetpwdView = null;
        rlMeHelpView.setOnClickListener(null);
        rlMeHelpView = null;
        rlMeChargeView.setOnClickListener(null);
        rlMeChargeView = null;
        rlMeAboutView.setOnClickListener(null);
        rlMeAboutView = null;
        rlMeKefuView.setOnClickListener(null);
        rlMeKefuView = null;
        rlChangeAccountView.setOnClickListener(null);
        rlChangeAccountView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
