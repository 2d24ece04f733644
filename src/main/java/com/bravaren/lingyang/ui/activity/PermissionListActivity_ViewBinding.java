/*
 * Wires PermissionListActivity's fields and click handling to the inflated view tree. The
 * constructor finds each required view in source, casts it, and stores it into the activity's
 * field. Each clickable view also gets its own listener object built from this binding and the
 * target. The views are kept here as well, so that unbind can clear both the activity fields and
 * the listeners. unbind may succeed once; a second call throws.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class PermissionListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as its "already cleared" flag.
     */
    private PermissionListActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View ivH5BackView;
    private View ivCloseView;
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;
    private View btn7View;

    @UiThread
    public PermissionListActivity_ViewBinding(PermissionListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_h5_back, "field 'ivH5Back' and method 'onViewClicked'");
        target.ivH5Back = Utils.castView(view, R.id.iv_h5_back, "field 'ivH5Back'", ImageView.class);
        ivH5BackView = view;
        // Each clickable view gets a separate listener instance, built with this binding and the
        // target activity.
        view.setOnClickListener(new PermissionListClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new PermissionListClickListenerTwo(this, target));
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
        btn1View = view;
        view.setOnClickListener(new PermissionListActivityClickListener1(this, target));
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
        btn2View = view;
        view.setOnClickListener(new PermissionListActivityClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
        target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
        btn3View = view;
        view.setOnClickListener(new PermissionListActivityClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
        target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
        btn4View = view;
        view.setOnClickListener(new PermissionListActivityClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
        target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
        btn5View = view;
        view.setOnClickListener(new PermissionListActivityClickListener5(this, target));
        view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
        target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
        btn6View = view;
        view.setOnClickListener(new PermissionListClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
        target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
        btn7View = view;
        view.setOnClickListener(new PermissionListClickListener22(this, target));
        // rl4 is only shown or hidden by the activity, so it is bound by type with no listener and
        // needs no detaching in unbind.
        target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and cleared before any other work, so a repeated call fails at the
        // null check instead of touching views a second time.
        PermissionListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivH5Back = null;
        target.ivClose = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.rl4 = null;

        // The listeners were built with the target activity, so detaching them stops the views
        // from holding the activity after unbind.
        ivH5BackView.setOnClickListener(null);
        ivH5BackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn5View.setOnClickListener(null);
        btn5View = null;
        btn6View.setOnClickListener(null);
        btn6View = null;
        btn7View.setOnClickListener(null);
        btn7View = null;
    }
}
