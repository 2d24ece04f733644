/*
 * Lets the user pick which SIP account to log in with, either after login or when switching
 * accounts. initContent loads the accounts from DBManager and pre-selects either the current
 * account or the first one. It shows them in a list with a SelectNumberSelectListener attached. On
 * confirm, initTitleBar copies the chosen account into UserPrefs and SettingsStore and points
 * HttpApi at its base URL. Core features are then enabled, and either MainActivity opens or switch
 * events are sent.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.SettingsStore;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.resultbean.NumberListBean;
import com.bravaren.lingyang.ui.adapter.SelectNumAdapter;

import java.util.List;

public class SelectNumberActivity extends BaseTitleActivity {


    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    /**
     * Read from the intent extra switchAccount; it decides both the pre-selection rule and the
     * confirm path.
     */
    private boolean switchAccount;
    /**
     * Null when no row is pre-selected; confirm refuses to proceed while it is null.
     */
    public NumberListBean selectedNumber;


    /**
     * Overwrites every stored login value with the selected account's data; the security code is
     * cleared rather than copied.
     */
    private void initTitleBar() {
        AppLog.warn("WebActivity", selectedNumber.getRootPath2());
        HttpApi.setCustomBaseUrl(selectedNumber.getRootPath());
        UserPrefs.setRootPath(selectedNumber.getRootPath());
        UserPrefs.setLoginStop(selectedNumber.getStop());
        UserPrefs.setRootPath2(selectedNumber.getRootPath2());
        UserPrefs.setUserName(selectedNumber.getUserName());
        UserPrefs.setInnerNumber(selectedNumber.getInnerNumber());
        UserPrefs.setOuterNumber(selectedNumber.getOuterNumber());
        UserPrefs.setBindPhone(selectedNumber.getMobile());
        UserPrefs.setSecurityCode("");
        UserPrefs.setPhone(selectedNumber.getMobile());
        UserPrefs.setCustomId(selectedNumber.getCustomId());
        UserPrefs.setCustomName(selectedNumber.getCustomName());
        UserPrefs.setOuterNumberId(selectedNumber.getOuterNumberId());
        UserPrefs.setInnerNumberId(selectedNumber.getInnerNumberId());
        UserPrefs.setLoginType(selectedNumber.getType());
        UserPrefs.setSipAccount(selectedNumber.getSipId());
        UserPrefs.setSipPassword(selectedNumber.getSipPwd());
        SettingsStore.setMasterSipPort(selectedNumber.getServerPort());
        SettingsStore.setMasterSipIp(selectedNumber.getServerIp());
        // The SIP domain is set to the server IP, not a separate domain value.
        SettingsStore.setMasterSipDomain(selectedNumber.getServerIp());
    }

    @Override
    protected void initContent() {
        setTitleVisible(false);
        setStatusBarStyle();
        if (getIntent() != null) {
            Intent intent = getIntent();
            List<NumberListBean> numberListBeans = DBManager.getInstance().getSipAccounts();
            switchAccount = intent.getBooleanExtra("switchAccount", false);
            // When switching, only the row whose SIP id equals the stored SIP account is checked;
            // if none matches, nothing is selected.
            if (switchAccount) {
                //是否切换sip账号
                for (NumberListBean bean : numberListBeans) {
                    if (bean.getSipId().equals(UserPrefs.getSipAccount())) {
                        //对比集合中那条是已选择的
                        bean.setCheck(true);
                        selectedNumber = bean;
                        break;
                    }
                }

            } else {
                //选择第一个作为默认的
                if (numberListBeans.size() > 0) {
                    selectedNumber = numberListBeans.get(0);
                    numberListBeans.get(0).setCheck(true);
                }
            }


            SelectNumAdapter adapter = new SelectNumAdapter(this);
            adapter.setNumbers(numberListBeans);
            rvNum.setLayoutManager(new LinearLayoutManager(this));
            rvNum.setAdapter(adapter);
            adapter.setOnSelectItemListener(new SelectNumberSelectListener(this));
        }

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
        return R.layout.activity_select_number;
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        if (selectedNumber == null) {
            ToastUtil.showToast("请选择要登录的号码");
        } else {
            // Set on both paths before the account is stored.
            UserPrefs.setFromLogin(true);
            // Fresh login: store the account, enable core features, open MainActivity and close
            // this screen.
            if (!switchAccount) {
                initTitleBar();
                WApplication.getInstance().enableCoreFeatures();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // Event 1 is dispatched before the new account is stored.
                CoreHub.getInstance().dispatchEvent(1, null);
                initTitleBar();
                WApplication.getInstance().enableCoreFeatures();
                // Sent only after the new account is stored and the core features are restarted.
                CoreHub.getInstance().notifyListeners(803, null);
                finish();
            }
        }
    }
}
