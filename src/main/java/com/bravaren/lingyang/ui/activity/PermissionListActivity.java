/*
 * Shows a list of permission and system-setting rows, and sends each button to the matching check
 * or settings screen. initContent shows the rl4 row only on a ROM that RomDetector recognises. It
 * then sets the button states through initTitleBar, which onResume runs again so the buttons
 * reflect changes the user made in system settings. onViewClicked dispatches on view id, and the
 * event hooks are left empty.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.PermissionUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.rom.RomDetector;
import com.bravaren.lingyang.ui.view.CustomDialog;

public class PermissionListActivity extends BaseTitleActivity {
    /**
     * Built once per instance from the root path; the first %s takes the phone type and the second
     * the page type, so brand "Abc" with type "power" gives ...toSetPage?phoneType=abc&type=power.
     */
    String setPageUrlFormat = UserPrefs.getRootPath2() + "yunhao/app/toSetPage?phoneType=%s&type=%s";
    String brand = Build.BRAND;
    @BindView(R.id.iv_h5_back)
    ImageView ivH5Back;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;

    /**
     * Despite its name this only syncs btn3 (overlay) and btn6 (notification listener): a button
     * stays enabled and reads "未开启" (not enabled) only while the permission is missing, so a
     * granted one cannot be tapped again.
     */
    private void initTitleBar() {

        if (!XXPermissions.hasPermission(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
            btn3.setEnabled(true);
            btn3.setText("未开启");
        } else {
            btn3.setEnabled(false);
            btn3.setText("已开启");
        }
        if (PermissionUtils.isNotificationListenerEnabled(this)) {
            btn6.setEnabled(false);
            btn6.setText("已开启");
        } else {
            btn6.setEnabled(true);
            btn6.setText("未开启");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    protected void initContent() {
        setTitleVisible(false);
        if (RomDetector.isKnownRom()) {
            rl4.setVisibility(View.VISIBLE);
        } else {
            rl4.setVisibility(View.GONE);
        }

        // Sets the first button states before the activity is shown; onResume repeats this.
        this.initTitleBar();
    }

    @Override
    protected void onCreate(Bundle onb) {
        super.onCreate(onb);
        setStatusBarStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logged; the overlay request from btn_3 reports through the PermissionCallback
        // passed to XXPermissions, not through this method.
        AppLog.trace("onRequestPermissionsResult:" + requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from any settings screen opened below, since grants made there
        // give no callback here.
        this.initTitleBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleUIEvent(Object o, int i, Object o1) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @OnClick({R.id.iv_h5_back, R.id.iv_close, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and close both just finish the activity.
            case R.id.iv_h5_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_1:
                // Sends a push with an empty argument, then asks whether the notification
                // appeared; PermissionInformClick is attached to the "未看到" (not seen) button, and
                // "看到了" (seen) has no listener.
                ApiClient.pushToDevice(new PermissionListCallback(PermissionListActivity.this), "");
                CustomDialog.createAlertDialog(this, "提示", "您是否看到通知已经显示在您的屏幕上方？", "未看到（5s）", new PermissionInformClick(this), "看到了", null, false, 6000L);

                break;
            case R.id.btn_2:
                RomDetector.openRomSettings(this);

                break;
            case R.id.btn_3:
                XXPermissions.with(PermissionListActivity.this)
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(new com.bravaren.lingyang.ui.activity.PermissionCallback(this));
                break;
            case R.id.btn_4:
            case R.id.btn_5:
                // If the vendor permission screen cannot be opened and throws, fall back to the
                // standard app-details settings page for this package.
                try {
                    PermissionUtils.openVendorPermissionSettings(PermissionListActivity.this);
                } catch (Exception e) {
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(localIntent);
                }

                break;
            case R.id.btn_6:
                PermissionUtils.openNotificationListenerSettings((Context) PermissionListActivity.this);

                break;
            case R.id.btn_7:
                // Locale.ROOT keeps the lowercasing independent of the device language, for
                // example the Turkish dotted and dotless i.
                WebActivity.startWithPlaceholders(PermissionListActivity.this, String.format(setPageUrlFormat, brand.toLowerCase(Locale.ROOT), "power"));
                break;
        }
    }
}
