/*
 * Handles the password-login response for LoginWithPwdActivity: a successful reply with exactly
 * one number logs the user in and opens the main screen, while a reply with several numbers stores
 * them and opens a number-selection screen instead. Any other non-null reply only shows the
 * server's message, and an error only hides the loading indicator.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.resultbean.LoginResult;

import java.util.List;

import mlxy.utils.CollectionUtils;

class LoginResultCallback2  implements ResultCallback<LoginResult> {
    final LoginWithPwdActivity activity;

    LoginResultCallback2(LoginWithPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        if (result != null) {
            activity.dismissLoading();
            // Only code 200 counts as success; a 200 reply whose number list is missing or empty
            // still falls through to the message toast below.
            if (result.getCode() == 200) {
                LoginResult.DataBean dataBean = result.getData();
                if (dataBean != null && CollectionUtils.isNotEmpty(dataBean.getNumberList())) {
                    if (dataBean.getNumberList().size() > 1) {
                        //多于一个号码 跳到选择号码页面
                        DBManager.getInstance().saveSipAccounts((List) result.getData().getNumberList());
                        Intent intent = new Intent(activity, SelectNumberActivity.class);
                        intent.putExtra("switchAccount", false);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        ToastUtil.showToast("登录成功");
                        WApplication.getInstance().saveLoginData(dataBean);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        // The logged-in flag is set only after the login data has been saved and
                        // the main screen has been started.
                        WApplication.getInstance().setLoggedIn(true);
                    }
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError(String e) {
        activity.dismissLoading();
    }
}
