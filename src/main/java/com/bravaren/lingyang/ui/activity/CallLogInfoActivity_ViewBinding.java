/*
 * Binds CallLogInfoActivity's views to its fields and click listeners in the ButterKnife style.
 * The constructor looks up each required view by id in source and assigns it to the activity
 * field; for the six clickable views it also keeps the View and attaches a separate listener
 * object. unbind reverses this once: it nulls every bound field, detaches each listener and drops
 * the view references, and a second call throws.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class CallLogInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CallLogInfoActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners.
     */
    private View numberView;
    private View sendMsgView;
    private View sendCallView;
    private View addView;
    private View callLogsView;
    private View videoCallLogsView;

    @UiThread
    public CallLogInfoActivity_ViewBinding(final CallLogInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found first as a plain View and then cast to
        // its field type, so one instance gets both the field and the listener.
        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // the wrong type, so the layout has to contain every bound id.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        // The description names both the field and onViewClicked, so a lookup error points at the
        // click binding as well as the field.
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        numberView = view;
        // Each clickable view gets its own listener class, built with this binding and the target.
        view.setOnClickListener(new CallLogInfoClickListener(this, target));
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sendmsg, "field 'ivSendmsg' and method 'onViewClicked'");
        target.ivSendmsg = Utils.castView(view, R.id.iv_sendmsg, "field 'ivSendmsg'", ImageView.class);
        sendMsgView = view;
        view.setOnClickListener(new CallLogInfoClickListener1(this, target));
        view = Utils.findRequiredView(source, R.id.iv_sendcall, "field 'ivSendcall' and method 'onViewClicked'");
        target.ivSendcall = Utils.castView(view, R.id.iv_sendcall, "field 'ivSendcall'", ImageView.class);
        sendCallView = view;
        view.setOnClickListener(new CallLogInfoClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new CallLogInfoClickListener3(this, target));
        target.recyclerCalllogs = Utils.findRequiredViewAsType(source, R.id.recycler_calllogs, "field 'recyclerCalllogs'", RecyclerView.class);
        target.llCalllogdata = Utils.findRequiredViewAsType(source, R.id.ll_calllogdata, "field 'llCalllogdata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_calllogs, "field 'tvCalllogs' and method 'onViewClicked'");
        target.tvCalllogs = Utils.castView(view, R.id.tv_calllogs, "field 'tvCalllogs'", TextView.class);
        callLogsView = view;
        view.setOnClickListener(new CallLogInfoClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.tv_video_calllogs, "field 'tvVideoCalllogs' and method 'onViewClicked'");
        target.tvVideoCalllogs = Utils.castView(view, R.id.tv_video_calllogs, "field 'tvVideoCalllogs'", TextView.class);
        videoCallLogsView = view;
        view.setOnClickListener(new CallLogInfoClickListener5(this, target));
        target.recyclerVideologs = Utils.findRequiredViewAsType(source, R.id.recycler_videologs, "field 'recyclerVideologs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallLogInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException rather than
        // clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAdress = null;
        target.tvNumber = null;
        target.ivPhoto = null;
        target.ivSendmsg = null;
        target.ivSendcall = null;
        target.ivAdd = null;
        target.recyclerCalllogs = null;
        target.llCalllogdata = null;
        target.tvCalllogs = null;
        target.tvVideoCalllogs = null;
        target.recyclerVideologs = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // objects that reference the activity.
        numberView.setOnClickListener(null);
        numberView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        sendCallView.setOnClickListener(null);
        sendCallView = null;
        addView.setOnClickListener(null);
        addView = null;
        callLogsView.setOnClickListener(null);
        callLogsView = null;
        videoCallLogsView.setOnClickListener(null);
        videoCallLogsView = null;
    }
}
