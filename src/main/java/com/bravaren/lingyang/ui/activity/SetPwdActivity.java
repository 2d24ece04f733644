/*
 * Screen for setting a new password. It checks the network, then that both entries are at least
 * six characters long, filled and equal. If all checks pass, it sends the second entry together
 * with the phone stored in UserPrefs. Back presses close the screen, and touching empty space
 * hides the keyboard.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;

/**
 * 设置新密码
 */

public class SetPwdActivity extends BaseTitleActivity {


    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;

    /**
     * Closes the screen; the back key uses it.
     */
    private void initTitleBar() {
        //返回上一界面
        finish();
    }

    private void submitNewPassword() {
        // The phone comes from UserPrefs, not from this screen; the request tag is loginbyphone
        // and SetPwdCallback receives the result.
        ApiClient.setPassword(UserPrefs.getPhone(), etPwd2.getText().toString(), new SetPwdCallback(this), "loginbyphone");
    }

    @Override
    protected void initContent() {
        titleText.setText("修改密码");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        AppLog.error("LoginActivity", "onCreate");
    }


    @Override
    public void handleUIEvent(Object dispatcher, int type, Object event) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpwd;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissLoading is called on every destroy, whatever the request state.
        dismissLoading();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回按钮
            initTitleBar();
            // Consumes the key after closing, so the default back handling does not run as well.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击空白处，隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only hides the keyboard when a focused view with a window token exists.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


    @OnClick(R.id.btn_setpwd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setpwd:
                // Order: network, length of both entries, emptiness, then equality; the first
                // failing check shows its toast and stops.
                if (!NetworkUtil.checkNetwork(this)) {
                    return;
                }
                // A length below 6 fails, so 'abc12' (5 chars) is rejected even if both entries
                // match.
                if (etPwd1.getText().toString().length() < 6 || etPwd2.getText().toString().length() < 6) {
                    ToastUtil.showToast("请输入6-12位数字和字母组合");
                    return;
                }
                if (TextUtils.isEmpty(etPwd1.getText().toString())) {
                    ToastUtil.showToast("请输入6-12位数字和字母组合");
                    return;
                }

                if (TextUtils.isEmpty(etPwd2.getText().toString())) {
                    ToastUtil.showToast("请输入6-12位数字和字母组合");
                    return;
                }
                // Compared exactly, so 'abc123' and 'abc123 ' differ.
                if (!etPwd1.getText().toString().equals(etPwd2.getText().toString())) {
                    ToastUtil.showToast("两次密码输入不一致，请重新输入");
                    return;
                }
                submitNewPassword();

                break;
        }
    }
}
