/*
 * Handles the LoginResult of a request started from PersonalInfoActivity, and clears the
 * activity's loading indicator on both success and error. On code 200 with data, the number list
 * is stored as SIP accounts through DBManager and SelectNumberActivity is opened with the
 * switchAccount extra set to true. Any other code, or missing data, shows the server's message,
 * and onError shows the error text.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.resultbean.LoginResult;

import java.util.List;

class  PersonalInfoLoginCallback implements ResultCallback<LoginResult> {
    PersonalInfoLoginCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    final PersonalInfoActivity activity;

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Dismissed before the null check so the loading indicator is cleared for any result.
        activity.dismissLoading();
        if (loginResult != null) {
            if (loginResult.getCode() == 200) {
                if (loginResult.getData() != null) {
                    // Strictly more than one number is needed, so a list with exactly one entry,
                    // or an empty one, goes to the toast below and nothing is saved.
                    if (loginResult.getData().getNumberList().size() > 1) {
                        DBManager.getInstance().saveSipAccounts((List) loginResult.getData().getNumberList());
                        Intent intent = new Intent(activity, SelectNumberActivity.class);
                        intent.putExtra("switchAccount", true);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToast("您只有一个账号");
                    }
                } else {
                    ToastUtil.showToast(loginResult.getMsg());
                }

            } else {
                ToastUtil.showToast(loginResult.getMsg());
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.dismissLoading();
        ToastUtil.showToast(errorMessage);
    }
}
