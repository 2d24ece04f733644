/*
 * Shows the app's about screen: the installed version name, a row that starts an update check, and
 * buttons that share to WeChat friends or moments. The base activity supplies the layout through
 * getLayoutId and then calls initContent, which sets the title and the version text. While
 * registered, the activity is a CoreHub listener, but handleUIEvent ignores every event it
 * receives. Clicks reach onViewClicked through the view binding and are routed by view id.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.UpdateChecker;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.wxapi.WxShareUtil;

/**
 * 关于界面
 */

public class AboutAppActivity extends BaseTitleActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.rl_checkupdate)
    RelativeLayout rlCheckupdate;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.iv_sharetowxf)
    ImageView ivSharetowxf;
    @BindView(R.id.iv_sharetowxc)
    ImageView ivSharetowxc;
    @BindView(R.id.iv_sharetosina)
    ImageView ivSharetosina;

    @Override
    public void handleUIEvent(Object s, int id, Object argv) {

    }

    @Override
    public void registerEvents() {
        // Paired with unregisterEvents, so the hub stops calling this activity once it is
        // unregistered.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initContent() {
        titleText.setText(R.string.text_me_item_version);
        // titleText and titleLayout are fields of the base title activity.
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_EAF6FF));
        showVersionName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();

    }

    private void initTitleBar() {
        // Starts an update check tied to this activity, with the second constructor argument set
        // to true.
        UpdateChecker updateChecker = new UpdateChecker(AboutAppActivity.this, true);
        updateChecker.checkUpdate();
    }

    private void showVersionName() {
        try {
            String pkName = this.getPackageName();
            // For a versionName of 1.2.3 this yields V1.2.3, which is shown as 版本号 V1.2.3.
            String versionName = "V" + this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            tvVersion.setText("版本号 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_version, R.id.rl_checkupdate, R.id.rl_web, R.id.iv_sharetowxf, R.id.iv_sharetowxc, R.id.iv_sharetosina})
    public void onViewClicked(View view) {
        // A bound id with no branch here, such as tv_version, leaves the switch with no action.
        switch (view.getId()) {
            case R.id.rl_checkupdate:
                //检测App版本
                initTitleBar();
                break;
            case R.id.rl_web:
                break;
            case R.id.iv_sharetowxf:
                /*微信好友分享*/
                WxShareUtil.share(WxShareUtil.SCENE_FRIEND);
                break;
            case R.id.iv_sharetowxc:
                /*微信朋友圈分享*/
                WxShareUtil.share(WxShareUtil.SCENE_MOMENTS);
                break;
            case R.id.iv_sharetosina:
                /*新浪微博分享*/
                break;
        }
    }
}
