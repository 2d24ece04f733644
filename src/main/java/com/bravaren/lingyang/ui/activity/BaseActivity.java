/*
 * Base for the app's screens. It registers each activity with the app-wide ActivityStack, moves
 * core events onto the UI thread, keeps one reusable loading dialog, and handles results of
 * permission requests made with code 1024. onCreate runs ActivityHelper.setup, then the
 * framework's onCreate, then registerEvents. onDestroy dismisses the dialog, removes the activity
 * from the stack and calls unregisterEvents, so subclasses pair their listener setup and teardown
 * in those two abstract hooks.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.ActivityStack;
import com.bravaren.lingyang.common.ActivityHelper;
import com.bravaren.lingyang.core.CoreListener;
import com.bravaren.lingyang.ui.view.CustomDialog;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity implements CoreListener {

    /**
     * Receives the outcome of a 1024 permission request. onRequestPermissionsResult calls it
     * without a null check, so it has to be assigned before such a request is made.
     */
    PermissionCallback callback;
    /**
     * Cancels the shared dialog and clears the reference, so the next showLoading builds a new
     * one. Any exception thrown while cancelling is swallowed.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * One dialog shared by all the show and dismiss helpers. It is null until first shown and
     * again after dismissLoading.
     */
    private CustomDialog loadingDialog;

    /**
     * Used by the back key. It only finishes this activity.
     */
    private void exit() {
        finish();
    }

    /**
     * 设置顶部状态栏Icon颜色
     */
    protected void setStatusBarStyle() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar icons. LAYOUT_FULLSCREEN lets content extend under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Runs after every setContentView. Subclasses override it to change status bar tinting.
     */
    protected void setStatusBarColor() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup comes before the framework's onCreate, and registerEvents comes after it, so
        // listeners attach only once the activity has been created.
        ActivityHelper.setup(this);
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window. The field itself
        // is not cleared.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Pairs with addActivity in onResume.
        ActivityStack.getInstance().removeActivity(this);
        unregisterEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, and the superclass's key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only results carrying this code are handled below. Subclasses can use other codes and handle
     * them themselves.
     */
    private final int requestCode = 1024;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects every requested permission name, each followed by CRLF, for the settings
        // dialog. For example, two permissions A and B give "A\r\nB\r\n".
        StringBuilder sb = new StringBuilder();
        for (String str : permissions) {
            sb.append(str + "\r\n");
        }
        if (requestCode == this.requestCode) {
            boolean reject = false;
            // The loop stops at the first denied entry. If shouldShowRequestPermissionRationale is
            // false, a dialog listing all requested permissions offers the settings page.
            // Otherwise the callback is asked to show a rationale. onPermissionsGranted fires only
            // when no entry is denied, and an empty grantResults also counts as granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//用户选择了"拒绝"
                    reject = true;
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission == false) { //用户选择了拒绝/并且给勾上了:"不再提示"按钮，或者系统规定不允许弹出提示框
                        new AlertDialog.Builder(this)
                                .setTitle("PermissionTest")
                                .setMessage("【用户选择了不再提示按钮，或者系统默认不在提示（如MIUI）。引导用户到应用设置页去手动授权,注意提示用户具体需要哪些权限】获取相关权限失败:"
                                                + sb
                                                + "将导致部分功能无法正常使用，需要到设置页面手动授权"
                                )
                                .setPositiveButton("去授权", new PermissionSettingsListener(this))
                                .setNegativeButton("取消", new DialogDismissListener(this))
                                .setOnCancelListener(new DialogCancelListener(this))
                                .show();
                    } else {
                        callback.onPermissionRationale();
                    }
                    break;
                }
            }
            if (!reject) {
                callback.onPermissionsGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        // Added on every resume and removed only in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        super.onResume();
    }

    /**
     * Always invoked on the main thread, by way of onUIEvent.
     */
    public abstract void handleUIEvent(final Object sender, final int type, final Object extra);

    /**
     * Whatever thread delivers the event, handling is reposted with runOnUiThread. That call runs
     * the handler immediately if the caller is already on the UI thread.
     */
    @Override
    public void onUIEvent(final Object sender, final int type, final Object extra) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                handleUIEvent(sender, type, extra);
            }

        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Status bar styling is reapplied each time a layout is set.
        super.setContentView(layoutResID);
        setStatusBarColor();
    }

    /**
     * On first use this creates the dialog. Afterwards it reuses the dialog, replacing the text in
     * tv_loading_dialog_content and showing it again. notClose only matters at creation, so a
     * reused dialog keeps its original setting.
     */
    protected void showLoading(String msg, boolean notClose) {
        if (loadingDialog == null) {
            showLoadingDialog(msg, notClose);
        } else {
            TextView tvloadingDialogContent = (TextView) loadingDialog.getCustomView().findViewById(R.id.tv_loading_dialog_content);
            tvloadingDialogContent.setText(msg);
            loadingDialog.show();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler();

    protected Handler getHandler() {
        return handler;
    }

    /**
     * Unlike showLoading, a reused dialog is shown again without updating its message, so msg only
     * applies on creation.
     */
    protected void showLoadingDialog(String msg, boolean notClose) {
        if (loadingDialog == null) {
            loadingDialog = CustomDialog.createLoadingDialog(this,
                    msg,
                    null,
                    notClose);

        } else {
            loadingDialog.show();
        }
    }


    /**
     * The same as showLoadingDialog with notClose fixed to false.
     */
    protected void showDefaultLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = CustomDialog.createLoadingDialog(this,
                    msg,
                    null,
                    false);

        } else {
            loadingDialog.show();
        }
    }

    /**
     * Resolves the string resource, then delegates to showLoading.
     */
    protected void showLoadingResource(int resId, boolean notClose) {
        showLoading(getString(resId), notClose);
    }

    /**
     * Called from onCreate, after the framework's onCreate.
     */
    public abstract void registerEvents();

    /**
     * Called from onDestroy, after the framework's onDestroy.
     */
    public abstract void unregisterEvents();

    /**
     * Outcome hooks for the 1024 permission request, used by onRequestPermissionsResult.
     */
    interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionRationale();

        void cancel();
    }
}
