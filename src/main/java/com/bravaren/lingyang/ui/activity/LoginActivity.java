/*
 * Phone-number login screen that signs in with an SMS verification code and also holds a password
 * panel (rlPwd) whose set-password button sends a new password. Two text watchers keep the login
 * button enabled only while the phone field has exactly 11 characters and the code field exactly
 * 4. The phone watcher also keeps phoneText in step for resetPassword. Clicks go through
 * onViewClicked, which validates input before calling ApiClient or posting a delayed runnable. The
 * back key and the photo icon share handleBack: during a code countdown they stop it, otherwise
 * they close the screen. handleLoginResult picks the next screen from the number list in
 * loginData.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.bravaren.lingyang.ui.view.CustomDialog;
import mlxy.utils.CollectionUtils;

import java.util.List;

public class LoginActivity extends BaseTitleActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_del_phone)
    ImageView ivDelPhone;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    /**
     * Login response data read by handleLoginResult; it is package-visible, so code outside this
     * class can fill it before that call.
     */
    LoginResult.DataBean loginData;
    String unusedText;
    int unusedCount;

    String phoneText;
    /**
     * True from startCountDown until resetGetCodeButton; while true, back presses cancel the
     * countdown instead of closing the screen.
     */
    boolean countingDown = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish never runs and handleBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        if (countingDown) {
            resetGetCodeButton();
        } else {
            finish();
        }
    }
    /**
     * Stops any running countdown and puts the get-code button back to its enabled default text.
     * Also works when no timer exists, because the null check skips the cancel; onDestroy relies
     * on this.
     */
    private synchronized void resetGetCodeButton() {
        countingDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnGetcode.setText(R.string.text_get_code);
        btnGetcode.setEnabled(true);
    }

    private CountDownTimer countDownTimer;
    /**
     * Starts a new countdown of s units that ticks every 1000 ms, as passed to VerifyCodeTimer.
     * Any existing timer is cancelled and its onFinish run first, so only one countdown drives the
     * button at a time.
     */
    final void startCountDown(int s) {
        countingDown = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        countDownTimer = new VerifyCodeTimer(this, s, 1000L).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a press on empty
        // space hides the soft keyboard of the focused view; the event still goes on to the
        // default handling.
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
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the countdown and cancels the request carrying the same tag that
        // sendAccountCode uses. It then closes the loading dialog.
        super.onDestroy();
        resetGetCodeButton();
        HttpApi.cancelRequest("getverificationcode");
        dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // swallow rapid repeated taps
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the down event before any view sees it, so the whole gesture
            // that starts with that press is dropped.
            if (AppUtils.isFastClick()) return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // The delete icon shows only while the field has text.
            ivDelPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // Both lengths must be exact. For example, 11 characters with code "123" leaves login
            // disabled, while "1234" enables it. codeWatcher checks the same pair from the other
            // field.
            btnLogin.setEnabled(s.length() == 11 && etVerifycode.getText().length() == 4);

            // phoneText is what resetPassword sends: the field while it holds 11 digits, else
            // empty. Any other length also returns to the code panel.
            phoneText = s.length() == 11 ? s.toString() : "";
            if (s.length() != 11) {
                rlCode.setVisibility(View.VISIBLE);
                rlPwd.setVisibility(View.GONE);
            }
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // Mirror of the check in phoneWatcher, run when the code field changes, so the button
            // reflects whichever field was edited last.
            btnLogin.setEnabled(s.length() == 4 && etPhone.getText().toString().length() == 11);
        }
    };

    final void loginByPhone() {
        // Sends the current phone and code fields; LoginResultCallback receives the response.
        ApiClient.unifyLogin(etPhone.getText().toString(),
                etVerifycode.getText().toString(), new LoginResultCallback(this), "loginbyphone");
    }

    private void resetPassword() {
        // This sends phoneText: the phone field while it holds 11 digits (see phoneWatcher).
        ApiClient.setPwd(phoneText, etPwd2.getText().toString(), new SetPwdResultCallback(this), "loginbyphone");
    }

    @Override
    protected void initContent() {
        // A phone passed in the intent takes precedence over the stored phone.
        // LoginWithPwdActivity sends its field under this key.
        String phone = getIntent().getStringExtra("phone");
        AppLog.info("LoginActivity", phone);
        setTitleVisible(false);
        if (TextUtils.isEmpty(phone)) {
            etPhone.setText(UserPrefs.getPhone());
        } else {
            etPhone.setText(phone);
        }
        // phoneText is seeded here because the watchers are attached only afterwards, so the
        // setText calls above do not run phoneWatcher. The delete icon and login button keep their
        // layout defaults until the first edit.
        phoneText = etPhone.getText().toString();
        etPhone.addTextChangedListener(phoneWatcher);
        etVerifycode.addTextChangedListener(codeWatcher);
    }



    /**
     * Chooses the next screen from loginData's number list. With more than one entry, the list is
     * saved through DBManager and SelectNumberActivity opens with switchAccount false. With
     * exactly one, the login data is saved, MainActivity opens and the app is marked logged in.
     * Null data or an empty list only shows a failure toast. For example, 3 numbers lead to the
     * selection screen and 1 number goes straight to the main screen.
     */
    final void handleLoginResult() {
        if (loginData != null && CollectionUtils.isNotEmpty(loginData.getNumberList())) {
            if (loginData.getNumberList().size() > 1) {
                DBManager.getInstance().saveSipAccounts((List) loginData.getNumberList());
                Intent intent = new Intent(this, SelectNumberActivity.class);
                intent.putExtra("switchAccount", false);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showToast("登录成功");
                WApplication.getInstance().saveLoginData(loginData);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                WApplication.getInstance().setLoggedIn(true);
            }
        } else {
            ToastUtil.showToast("登录失败");
        }
    }


    @Override
    public void handleUIEvent(Object arg1, int arg2, Object arg3) {

    }

    /**
     * Shows the loading dialog: the first call creates it through CustomDialog, and later calls
     * re-show the one kept in loginDialog.
     */
    protected void initTitleBar() {
        if (loginDialog == null) {
            loginDialog = CustomDialog.createLogininggDialog(LoginActivity.this, false);
        } else {
            loginDialog.show();
        }
    }
    private CustomDialog loginDialog;
    @Override
    protected void dismissLoading() {
        // Nulling loginDialog after cancel makes the next initTitleBar build a fresh dialog; a
        // dialog that exists but is not showing is kept. Any exception while cancelling is
        // swallowed.
        try {
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.cancel();
                loginDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        AppLog.error("LoginActivity", "onCreate");
    }

    @OnClick({R.id.btn_getcode, R.id.btn_login, R.id.iv_del_phone, R.id.iv_photo, R.id.tv_reg, R.id.tv_order, R.id.tv_yinsi, R.id.btn_setpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                handleBack();
                break;
            case R.id.iv_del_phone:
                etPhone.setText("");
                break;
            case R.id.btn_getcode:
                // Without a network the click does nothing further here.
                if (!NetworkUtil.checkNetwork(this)) {
                    break;
                }
                // Only emptiness is checked before requesting a code, so any non-empty text is
                // sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                // The getverificationcode tag matches the one onDestroy cancels.
                ApiClient.sendAccountCode(etPhone.getText().toString(), new VerifyCodeResultCallback(this), "getverificationcode");
                break;
            case R.id.btn_login:
                if (!NetworkUtil.checkNetwork(this)) {
                    break;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etVerifycode.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                // Login itself runs from LoginActivityRunnable after a 200 ms delay on this
                // thread's Handler. Unlike btn_setpwd, no loading dialog is shown first.
                new Handler().postDelayed(new LoginActivityRunnable(this), 200L);
                break;
            case R.id.tv_reg:
                WebActivity.startWithPlaceholders(this, "http://agreement.example/protocol");
                break;
            case R.id.tv_order:
                WebActivity.startWithPlaceholders(this, "http://portal.example/product/select_product");
                break;
            case R.id.btn_setpwd:
                if (!NetworkUtil.checkNetwork(this)) {
                    break;
                }
                // Checks run in order and stop at the first failure: empty first field, empty
                // second field, either shorter than 6, then mismatch. For example, "abc123" and
                // "abc124" pass the length check and fail on mismatch.
                if (TextUtils.isEmpty(etPwd1.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etPwd2.getText().toString())) {
                    ToastUtil.showToast("请再次输入密码");
                    return;
                }
                if (etPwd1.getText().toString().length() < 6 || etPwd2.getText().toString().length() < 6) {
                    ToastUtil.showToast("请输入6-12密码");
                    return;
                }
                if (!etPwd1.getText().toString().equals(etPwd2.getText().toString())) {
                    ToastUtil.showToast("两次密码输入不一致，请重新输入");
                    return;
                }

                // The loading dialog comes first, then the request that sends phoneText with the
                // second password field.
                initTitleBar();
                resetPassword();
                break;
            case R.id.tv_yinsi:
                WebActivity.startWithPlaceholders(this, "http://portal.example/product/privacy");
                break;
            default:
                break;
        }
    }



}
