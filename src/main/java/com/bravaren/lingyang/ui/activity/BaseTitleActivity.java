/*
 * Wraps every subclass screen in a shared title bar frame. onCreate sets activity_base_title and
 * then calls initTitleBar. That method finds the title views, inflates the subclass layout from
 * getLayoutId into activity_container, wires the back icon, installs the toolbar as the action
 * bar, and runs ButterKnife binding. initContent then lets the subclass fill in its views.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;

public abstract class BaseTitleActivity extends BaseActivity {

    RelativeLayout titleLayout;
    TextView leftBackText;
    TextView titleText;
    TextView rightText;
    ImageView leftBackIcon;
    ImageView rightIcon;
    LinearLayout activityContainer;
    Toolbar toolBar;

    private void initTitleBar() {
        titleLayout =  findViewById(R.id.ll_title);
        activityContainer = findViewById(R.id.activity_container);

        // The layout is inflated with no parent, so its root layout params are dropped. It is
        // added with MATCH_PARENT in both directions instead.
        if (getLayoutId() != 0) {
            activityContainer.addView(LayoutInflater.from(getBaseContext()).inflate(getLayoutId(), null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        titleLayout.setVisibility(View.VISIBLE);
        leftBackIcon =  findViewById(R.id.iv_left_back);
        rightIcon =  findViewById(R.id.iv_right);
        titleText =  findViewById(R.id.tv_title);
        leftBackText =  findViewById(R.id.tv_left_back);
        rightText =  findViewById(R.id.tv_right);
        leftBackIcon.setOnClickListener(new BaseTitleActivityFinishListener(this));
        toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        // Binding comes last, after the subclass layout is attached, so its @BindView targets can
        // be found.
        ButterKnife.bind(this);
    }

    /**
     * GONE also removes the bar's space from the layout, not just its drawing.
     */
    protected void setTitleVisible(boolean visible) {
        titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The subclass's own layout, added below the title bar; 0 adds none.
     */
    protected int getLayoutId() { return 0; }

    /**
     * Subclasses set up their views in initContent, or in initViews which this calls.
     */
    protected void initContent() { initViews(); }

    /**
     * Empty by default. It is reached only through the default initContent.
     */
    protected void initViews() {}

    /**
     * Passes the title layout to StatusBarUtil.a. BaseActivity.setContentView calls this after
     * each layout is set.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.a(this, 0, titleLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order is: BaseActivity setup and registerEvents, then the frame layout, then
        // the title bar and subclass layout, then the subclass content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        initTitleBar();
        initContent();
    }
}
