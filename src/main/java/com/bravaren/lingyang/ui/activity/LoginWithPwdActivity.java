/*
 * Password login screen. Two watchers enable the login button only while the phone field has
 * exactly 11 characters and the password at least one. A valid click shows the loading dialog and
 * posts LoginPasswordRunnable 200 ms later; loginByPwd sends both fields to loginByPassword. Back
 * closes the screen unless the stored preferences report the password missing, in which case a
 * confirmation dialog asks first. A link hands the typed phone to LoginActivity for code login.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.PermissionUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.ui.view.CustomDialog;

public class LoginWithPwdActivity extends BaseTitleActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    String phoneText;
    String unusedText;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so handleBackPressed alone decides between closing and asking.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPressed() {
        if (UserPrefs.isPasswordMissing()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // The dialog has an empty title and a cancel button with a null listener. Its confirm
        // button is handled by LoginCancelClickListener.
        CustomDialog.createAlertDialog(this, "", "确定要关闭云号？",
                "取消", null, "确定", new LoginCancelClickListener(this), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed, so a press on empty space hides the
        // keyboard of the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction()== MotionEvent.ACTION_DOWN) {
            if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_pwd;
    }


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // For example, 11 phone characters with password "a" enable login, while 10 characters
            // or an empty password disable it. pwdWatcher applies the same rule from the password
            // field.
            btnLogin.setEnabled(s.length() == 11
                    && etPwd.getText().length() >= 1);
        }
    };

    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            btnLogin.setEnabled(s.length() >= 1 && etPhone.getText().toString().length() == 11);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested each time the screen is created, after the superclass setup.
        PermissionUtils.requestMissingPermissions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it is not left attached to a destroyed activity.
        dismissLoading();
    }

    /**
     * Package-private, so classes in the same package can call it. LoginResultCallback2 receives
     * the response.
     */
    final void loginByPwd() {
        ApiClient.loginByPassword(etPhone.getText().toString(),
                etPwd.getText().toString(), new LoginResultCallback2(this), "loginbyphone");
    }


    @Override
    protected void initContent() {
        setTitleVisible(false);
        // Prefilled from the stored phone. The watchers are attached after this, so the prefill
        // does not run them and the login button keeps its layout default state.
        etPhone.setText(UserPrefs.getPhone());
        // phoneText is set only here; edits to the field never update it. The code-login link
        // reads the field directly instead.
        phoneText = etPhone.getText().toString();
        // The base title bar's back icon and text are hidden, leaving the hardware back key as the
        // way out.
        leftBackIcon.setVisibility(View.INVISIBLE);
        leftBackText.setVisibility(View.INVISIBLE);

        etPhone.addTextChangedListener(phoneWatcher);
        etPwd.addTextChangedListener(pwdWatcher);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // swallow rapid repeated taps
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming the down event drops the whole gesture before any view sees it.
            if (AppUtils.isFastClick()) return true;
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void handleUIEvent(Object arg1, int arg2, Object arg3) {

    }



    private CustomDialog loginDialog;

    /**
     * Creates the loading dialog on first use and re-shows the kept one on later calls.
     */
    protected void initTitleBar() {
        if (loginDialog == null) {
            loginDialog = CustomDialog.createLogininggDialog(LoginWithPwdActivity.this, false);
        } else {
            loginDialog.show();
        }
    }


    @Override
    protected void dismissLoading() {
        // loginDialog is nulled after cancel so the next login builds a new dialog; exceptions
        // while cancelling are ignored.
        try {
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.cancel();
                loginDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_reg, R.id.tv_getcode, R.id.tv_order, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Without a network nothing more happens, and an empty phone or password stops
                // with a toast. Field lengths are enforced only through the watchers' button
                // state.
                if (!NetworkUtil.checkNetwork(this)) {
                    break;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }

                initTitleBar();
                new Handler().postDelayed(new LoginPasswordRunnable(this), 200L);
                break;
            case R.id.tv_reg:
                WebActivity.startWithPlaceholders(this, "http://agreement.example/protocol");
                break;
            case R.id.tv_getcode:
                // This screen is not finished, so going back from LoginActivity returns here.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("phone", etPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_order:
                WebActivity.startWithPlaceholders(this, "http://portal.example/product/select_product");
                break;
            case R.id.tv_yinsi:
                WebActivity.startWithPlaceholders(this, "http://portal.example/product/privacy");
                break;
        }
    }
}
