/*
 * Profile screen that shows the account details stored in UserPrefs. initContent fills company,
 * name, extension, switchboard number and bound phone, then asks the server for login info. While
 * registered with CoreHub, event 803 repaints the same fields and requests the info again. Clicks
 * open the charge or help web pages, open other activities, show a contact dialog, or run a login
 * check through initTitleBar.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.ui.view.CustomDialog;

public class PersonalInfoActivity extends BaseTitleActivity {
    /**
     * Relative to getRootPath2(); the placeholders take, in order, the outer number id, the bound
     * phone as appmobile, and the outer number.
     */
    private String chargeUrlFormat = "dianhuaju/charge?outerNumberId=%s&type=1&code=ADDON&source=app&appmobile=%s&outerNumber=%s";
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_fenjinum)
    TextView tvFenjinum;
    @BindView(R.id.tv_zongjinum)
    TextView tvZongjinum;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_base_taocan1)
    TextView tvBaseTaocan1;
    @BindView(R.id.tv_base_taocan)
    TextView tvBaseTaocan;
    @BindView(R.id.tv_base_youxiaoqi)
    TextView tvBaseYouxiaoqi;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.tv_huiyishi_num)
    TextView tvHuiyishiNum;
    @BindView(R.id.tv_fenji_num)
    TextView tvFenjiNum;

    /**
     * Despite its name, this touches no title bar: it runs checkLogin for the stored bound phone
     * with mode "loginbyphone". It is reached only from the rl_changeAccount click, and
     * PersonalInfoLoginCallback handles the reply.
     */
    private void initTitleBar() {
        String bindPhone = UserPrefs.getBindPhone();
        ApiClient.checkLogin(bindPhone,
                new PersonalInfoLoginCallback(this), "loginbyphone");

    }

    /**
     * The result goes to PersonalInfoResultCallback; the second argument is always empty here.
     */
    private void requestUserInfo() {
        ApiClient.queryLoginInfo(new PersonalInfoResultCallback(this), "");
    }

    @Override
    public void handleUIEvent(Object sender, int what, Object arg) {
        switch (what) {
            // Only code 803 is handled, and other codes are ignored; it rebuilds the header
            // exactly as initContent does and then re-queries the info.
            case 803: {
                // Login type 2 hides the extension line, and any other value shows it; the text is
                // still set either way.
                if (UserPrefs.getLoginType() == 2) {
                    tvFenjinum.setVisibility(View.GONE);
                } else {
                    tvFenjinum.setVisibility(View.VISIBLE);
                }
                tvCompany.setText(UserPrefs.getCustomName());
                tvName.setText(UserPrefs.getUserName());
                tvFenjinum.setText("分机号：" + UserPrefs.getInnerNumber());
                tvZongjinum.setText("总机号：" + UserPrefs.getOuterNumber());
                tvBindPhone.setText("绑定手机号：" + UserPrefs.getBindPhone());
                requestUserInfo();
            }
            break;
        }
    }

    @Override
    public void registerEvents() {
        // The listener added here must be removed in unregisterEvents, or CoreHub keeps this
        // activity reachable.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initContent() {
        // The title text is set, but the title bar is then hidden, so the layout's own header is
        // what shows.
        titleText.setText("我");
        setTitleVisible(false);

        tvCompany.setText(UserPrefs.getCustomName());
        tvName.setText(UserPrefs.getUserName());
        // Same visibility rule as handleUIEvent's 803 case; both places must change together.
        if (UserPrefs.getLoginType() == 2) {
            tvFenjinum.setVisibility(View.GONE);
        } else {
            tvFenjinum.setVisibility(View.VISIBLE);
        }
        tvFenjinum.setText("分机号：" + UserPrefs.getInnerNumber());
        tvZongjinum.setText("总机号：" + UserPrefs.getOuterNumber());
        tvBindPhone.setText("绑定手机号：" + UserPrefs.getBindPhone());
        this.requestUserInfo();

    }

    @Override
    protected void onCreate(Bundle onb) {
        super.onCreate(onb);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_left, R.id.tv_remind_time, R.id.rl_setpwd, R.id.rl_me_charge, R.id.rl_me_about, R.id.rl_me_setting, R.id.rl_changeAccount, R.id.rl_me_help, R.id.rl_me_kefu})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_remind_time: {
                // Example: root "R/", id 12, phone P and number N give
                // "R/dianhuaju/charge?outerNumberId=12&type=1&code=ADDON&source=app&appmobile=P&outerNumber=N".
                String chargeUrl = UserPrefs.getRootPath2() + String.format(chargeUrlFormat, UserPrefs.getOuterNumberId(), UserPrefs.getBindPhone(), UserPrefs.getOuterNumber());
                WebActivity.startWithSource(this, chargeUrl);
            }
            break;
            case R.id.rl_me_help: {
                String helpUrl = UserPrefs.getRootPath2() + "dianhuaju/apphelp";
                WebActivity.startWithSource(this, helpUrl);
            }
            break;
            case R.id.rl_me_about:
                it = new Intent(PersonalInfoActivity.this, AboutAppActivity.class);
                startActivity(it);
                break;
            case R.id.rl_me_setting:
                it = new Intent(PersonalInfoActivity.this, SettingActivity.class);
                startActivity(it);
                break;
            case R.id.rl_setpwd:
                it = new Intent(PersonalInfoActivity.this, SetPwdActivity.class);
                startActivity(it);
                break;
            case R.id.rl_me_kefu:
                // Cancel has no listener and only closes; confirm runs DialPhoneClickListener.
                CustomDialog.createAlertDialog(this, "提示", "联系客服人员", "取消", null, "确认", new DialPhoneClickListener
                        (this), false);
                break;
            case R.id.rl_changeAccount:
                this.initTitleBar();
                break;
        }
    }
}
