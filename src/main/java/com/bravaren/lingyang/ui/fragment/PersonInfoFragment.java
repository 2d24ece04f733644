/*
 * Shows the signed-in user's profile and package details and routes taps on the settings rows.
 * initSubView fills the name, company and number labels from UserPrefs, then calls getPackageInfo,
 * which loads the remaining minutes, validity period and avatar from the server; event 803 repeats
 * the same steps. onViewClicked opens the password, help, settings, about and recharge pages, a
 * customer-service call dialog, or the account-switch flow in doLogin. Views are bound in
 * onCreateView and cleared in onDestroyView, so network callbacks can arrive after the labels are
 * gone.
 */
package com.bravaren.lingyang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.bravaren.lingyang.http.resultbean.QueryTimeResult;
import com.bravaren.lingyang.ui.activity.AboutAppActivity;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.SelectNumberActivity;
import com.bravaren.lingyang.ui.activity.SetPwdActivity;
import com.bravaren.lingyang.ui.activity.SettingActivity;
import com.bravaren.lingyang.ui.activity.WebActivity;
import com.bravaren.lingyang.ui.view.CustomDialog;

public class PersonInfoFragment extends TabPageFragment {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    Unbinder unbinder;
    @BindView(R.id.tv_fenji_num)
    TextView tvFenjiNum;
    @BindView(R.id.tv_fenjinum)
    TextView tvFenjinum;
    @BindView(R.id.tv_huiyishi_num)
    TextView tvHuiyishiNum;
    @BindView(R.id.tv_base_taocan)
    TextView tvBaseTaocan;
    @BindView(R.id.tv_zongjinum)
    TextView tvZongjinum;
    @BindView(R.id.tv_base_taocan1)
    TextView tvBaseTaocan1;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_base_youxiaoqi)
    TextView tvBaseYouxiaoqi;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    //添加云币充值
    private String payUrl=UserPrefs.getRootPath2()+"dianhuaju/charge?outerNumberId=%s&type=1&code=ADDON&source=app&appmobile=%s";
    /**
     * Set in onAttach and used for dialogs, web pages and intents in the click handlers and
     * network callbacks.
     */
    private Context mContext;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSubPagePause() {

    }

    @Override
    public void onSubPageResume() {

    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void registerListener() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void unregisterListener() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected void handleUIEvent(Object sender, int id, Object param) {
        // Event 803 refreshes the same labels as initSubView and reloads the package info.
        switch (id) {
            case 803:
                tvCompany.setText(UserPrefs.getCustomName());
                tvName.setText(UserPrefs.getUserName());
                tvFenjinum.setText("分机号："+UserPrefs.getInnerNumber());
                tvZongjinum.setText("总机号："+UserPrefs.getOuterNumber());
                tvBindPhone.setText("绑定手机号："+UserPrefs.getBindPhone());
                getPackageInfo();
                break;
        }
    }

    @Override
    protected void initSubView(View view) {
        // These labels come from locally stored prefs, so they show at once; the package fields
        // fill in later, when getPackageInfo's callback returns.
        tvCompany.setText(UserPrefs.getCustomName());
        tvName.setText(UserPrefs.getUserName());
        tvFenjinum.setText("分机号："+UserPrefs.getInnerNumber());
        tvZongjinum.setText("总机号："+UserPrefs.getOuterNumber());
        tvBindPhone.setText("绑定手机号："+UserPrefs.getBindPhone());
        getPackageInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_setpwd, R.id.rl_me_help, R.id.rl_me_setting, R.id.rl_me_kefu, R.id.rl_me_about, R.id.rl_changeAccount,R.id.tv_remind_time, 2131296835})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setpwd://修改密码
                Intent intent = new Intent(activity, SetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_help://帮助
                WebActivity.startWithSource(mContext, UserPrefs.getRootPath2()+"dianhuaju/apphelp");
                break;
            case R.id.rl_me_setting://设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.rl_me_kefu://客服
                // The dialog's confirm button places a call to a fixed number through
                // CallActivity2; the cancel button has no listener of its own.
                CustomDialog.createAlertDialog(mContext, "提示", "联系客服人员","取消", null, "确认",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallActivity2.start(mContext, null, "950100100");
                            }
                        }, false);
                break;
            case R.id.rl_me_about://关于
                startActivity(new Intent(mContext, AboutAppActivity.class));
                break;
            case R.id.rl_changeAccount://切换账号
                doLogin();
                break;
            case R.id.tv_remind_time:
                // Opens the recharge page after filling payUrl's two slots.
                WebActivity.startWithSource(mContext,String.format(payUrl,UserPrefs.getOuterNumberId(),UserPrefs.getBindPhone()));
                break;
        }
    }

    /**
     * 切换总机
     */
    private void doLogin() {
        // Asks the server for the accounts tied to the bound phone, using the tag "loginbyphone".
        ApiClient.checkLogin(UserPrefs.getBindPhone(), new ResultCallback<LoginResult>() {
            @Override
            public void onError(String errorMessage) {
               // The loading dialog is dismissed on error as well as on a non-null success.
               dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LoginResult result) {
                if (result != null) {
                    dismissLoadingDialog();
                    if (result.getCode() == 200) {
                        LoginResult.DataBean data = result.getData();
                        if (data != null) {
                            // Switching is offered only when there is more than one number. The
                            // numbers are saved as SIP accounts before SelectNumberActivity opens
                            // with switchAccount set to true.
                            if (result.getData().getNumberList().size() > 1) {
                                DBManager.getInstance().saveSipAccounts(result.getData().getNumberList());
                                Intent intent=new Intent(mContext, SelectNumberActivity.class);
                                intent.putExtra("switchAccount",true);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast("您只有一个账号");
                            }
                        } else {
                            // A 200 response without data, or any other code, shows the server's
                            // message as a toast.
                            ToastUtil.showToast(result.getMsg());
                        }
                    } else {
                        ToastUtil.showToast(result.getMsg());
                    }
                }
            }
        }, "loginbyphone");
    }

    private void getPackageInfo() {
        ApiClient.queryLoginInfo(new ResultCallback<QueryTimeResult>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(QueryTimeResult result) {
                // tvRemindTime is checked because the response can arrive after onDestroyView has
                // cleared the bound views; an invalid result or missing data leaves the fields
                // unchanged.
                if(tvRemindTime!=null&&result!=null&&result.isValid()){
                    QueryTimeResult.QueryTime queryTime=result.getData();
                    if(queryTime!=null){
                        // Shows the remaining minutes, the validity range written as "start -
                        // end", and the avatar, with icon_photo_default passed as the default
                        // image.
                        tvRemindTime.setText("剩余时长："+queryTime.getSurplus()+"分钟");
                        tvBaseYouxiaoqi.setText(queryTime.getStartDate()+" - "+queryTime.getEndDate());
                        AvatarLoader.loadAvatar(mContext,queryTime.getHeadImgUrl(),R.drawable.icon_photo_default,ivPhoto);
                    }
                }
            }
        },"");
    }

}
