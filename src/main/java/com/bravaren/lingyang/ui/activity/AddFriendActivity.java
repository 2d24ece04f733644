/*
 * Lets the user enter a phone number and send a friend request for it. A tap on the search button
 * refuses the user's own numbers, then requires a network connection, then hands the number to the
 * API client with a callback that is given this activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;

/**
 * 添加好友
 */

public class AddFriendActivity extends BaseTitleActivity {
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.btn_search)
    Button btnSearch;

    @Override
    public void handleUIEvent(Object s, int id, Object argv) {
    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initContent() {
        titleText.setText("添加好友");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The input is compared with both the bound phone and the account phone; this check runs
        // before the network check, so adding oneself is refused even offline.
        if (UserPrefs.getBindPhone().equals(etNumber.getText().toString()) || UserPrefs.getPhone().equals(etNumber.getText().toString())) {
            ToastUtil.showToast("不能加自己为好友");
            return;
        }
        if (!NetworkUtil.checkNetwork(this)) {
            return;
        }
        // The field is read again here, so the text it holds at this moment is what gets sent.
        ApiClient.addContact(etNumber.getText().toString(), new AddFriendCallback(this), "");
    }
}
