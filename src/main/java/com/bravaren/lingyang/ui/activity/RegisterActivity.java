/*
 * Registration screen where the user enters a team name, phone number and SMS code, requests the
 * code and submits the registration. Requesting a code starts a 60-second countdown whose state
 * lives in counting and countDownTimer. updateRegisterButton enables the register button only when
 * all three inputs are filled. A back press first stops a running countdown, and only a later one
 * closes the screen. Network requests carry tags that onDestroy cancels.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseTitleActivity {

    String teamName;//团队号
    String phoneNumber;//手机号
    String verifyCode;//验证码
    @BindView(R.id.et_teamname)
    EditText etTeamname;
    @BindView(R.id.iv_del_teamname)
    ImageView ivDelTeamname;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_del_phone)
    ImageView ivDelPhone;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_service_aggrement)
    TextView tvServiceAggrement;
    int retryCount;
    boolean counting = false;//是否正在倒记时

    /**
     * Null whenever no countdown runs; initTitleBar and startCountdown both cancel the old timer
     * before dropping it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Attached to the three inputs in initContent.
     */
    private TextWatcher teamNameWatcher = new TeamNameWatcher(this);
    private TextWatcher phoneWatcher = new PhoneWatcher(this);
    private TextWatcher verifyCodeWatcher = new VerifyCodeWatcher(this);


    /**
     * Runs from handleBack and onDestroy, and restores the get-code button's text and enabled
     * state.
     */
    private synchronized void initTitleBar() {
        counting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnGetcode.setText(R.string.text_get_code);
        btnGetcode.setEnabled(true);
    }

    //更新注册按钮的状态
    final void updateRegisterButton() {
        // Inputs are trimmed, so a team name of only spaces counts as empty and keeps the button
        // disabled.
        String serverIp = etTeamname.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String pwd = etVerifycode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(serverIp)) {
            btnReg.setEnabled(false);
            return;
        }

        btnReg.setEnabled(true);
    }

    //提交注册申请
    private void submitRegister() {
        // The tag regcustom lets onDestroy cancel this request; RegisterResultCallback receives
        // the result.
        ApiClient.registerFamily(teamName, phoneNumber, verifyCode, new RegisterResultCallback(this), "regcustom");


    }


    private void handleBack() {
        // While a countdown runs, the first back press only resets it; a later press closes the
        // screen.
        if (counting) {
            initTitleBar();
        } else {
            finish();
        }
    }

    @Override
    protected void initContent() {
        titleText.setText("注册");
        etTeamname.addTextChangedListener(teamNameWatcher);
        etPhone.addTextChangedListener(phoneWatcher);
        etVerifycode.addTextChangedListener(verifyCodeWatcher);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return R.layout.activity_register;
    }


    //重新开始倒记时，上次倒记时还没有完，则结束上次的
    private void startCountdown(int l) {
        counting = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called explicitly for the
            // timer being replaced.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        // l is the total in milliseconds with a tick every 1000 ms; 60000 gives about 60 ticks.
        countDownTimer = new RegisterCountDownTimer(this, l, 1000).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here cancels the timer so it does not keep running after the screen is gone;
        // requests are then cancelled by tag, including those for the code and the registration.
        initTitleBar();
        HttpApi.cancelRequest("getverificationcode");
        HttpApi.cancelRequest("checkVerificationcode");
        HttpApi.cancelRequest("regcustom");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回按钮
            handleBack();
            // Returning true consumes the key, so the default back handling does not also close
            // the screen.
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
            // Skips hiding when nothing is focused or the focused view has no window token.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.btn_getcode, R.id.btn_reg, R.id.iv_del_teamname, R.id.iv_del_phone, R.id.tv_privacy_policy,
            R.id.tv_service_aggrement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Checks run in this order: empty phone, phone format, then network; the countdown
                // starts only if all of them pass.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请先输入手机号");
                    return;
                }
                if (!AppUtils.isMobileNumber(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入标准手机号");
                    return;
                }
                if (!NetworkUtil.checkNetwork(this)) {
                    return;
                }
                // 60 seconds, started before the request is sent.
                startCountdown(1000 * 60);

                // Sends the phoneNumber field; its tag is cancelled in onDestroy.
                ApiClient.sendPhoneCode(phoneNumber, new RegisterCodeCallback(this), "getverificationcode");

                break;
            case R.id.btn_reg:
                // Checks the stored fields rather than the edit texts.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(teamName)) {
                    ToastUtil.showToast("请输入完整信息");
                    return;
                }

                if (!NetworkUtil.checkNetwork(this)) {
                    return;
                }
                submitRegister();


                break;
            case R.id.iv_del_teamname:
                // setText fires the TextWatchers attached in initContent.
                etTeamname.setText("");
                break;

            case R.id.iv_del_phone:
                etPhone.setText("");
                break;
        }
    }

}
