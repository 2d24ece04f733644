/*
 * Settings screen that opens a sub-screen for each tapped row, confirms closing the app through a
 * dialog, and logs the user out. initContent sets the title and hides the rl_answer row for some
 * accounts. onViewClicked switches on the view id. The two list rows check for a network
 * connection first. Both open BlackListActivity, and the black_type extra tells it which list to
 * show.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.ui.view.CustomDialog;
import com.bravaren.lingyang.ui.view.OnClickEffectTouchListener;

public class SettingActivity extends BaseTitleActivity {
    @BindView(R.id.rl_safe)
    RelativeLayout rlSafe;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.rl_answer)
    RelativeLayout rlAnswer;
    @BindView(R.id.rl_black)
    RelativeLayout rlBlack;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rl_white)
    RelativeLayout rlWhite;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;


    /**
     * Created per activity instance; not referenced by any method shown here.
     */
    private OnClickEffectTouchListener clickEffectListener = new OnClickEffectTouchListener();

    @Override
    protected void initContent() {
        titleText.setText("设置");
        // Only login type 2 keeps rl_answer visible. With any other value the row is GONE, so its
        // TurnCallSetActivity entry cannot be tapped.
        if (UserPrefs.getLoginType() != 2) {
            rlAnswer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    public void handleUIEvent(Object source, int type, Object arg0) {
    }

    @OnClick({R.id.btn_close,R.id.btn_exit, R.id.rl_voice, R.id.rl_black, R.id.rl_safe, R.id.rl_white, R.id.rl_answer, R.id.rl_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Confirming runs a SettingLogoutClickListener built with this activity;
                // cancelling is given no listener.
                CustomDialog.createAlertDialog(this,"退出应用","关闭后，将不能收到来电，还可能会影响到云号的使用体验","取消",null, "确定",new SettingLogoutClickListener(SettingActivity.this),false);
                break;
            case R.id.rl_voice:
                startActivity(new Intent(SettingActivity.this,VoiceNoticeActivity.class));
                break;
            case R.id.rl_record:
                startActivity(new Intent(SettingActivity.this, RecordSetActivity.class));
                break;
            case R.id.rl_safe:
                startActivity(new Intent(SettingActivity.this, AboutAppActivity.class));
                break;
            case R.id.rl_black:
                // Returns without opening anything when checkNetwork reports no usable network.
                if (!NetworkUtil.checkNetwork(this)){
                    return;
                }
                // black_type 1 is sent for rl_black; rl_white below opens the same screen with 2.
                startActivity(new Intent(SettingActivity.this, BlackListActivity.class).putExtra("black_type",1));
                break;
            case R.id.rl_white:
                if (!NetworkUtil.checkNetwork(this)){
                    return;
                }
                startActivity(new Intent(SettingActivity.this, BlackListActivity.class).putExtra("black_type",2));
                break;
            case R.id.rl_answer:
                startActivity(new Intent(SettingActivity.this, TurnCallSetActivity.class));
                break;
            case R.id.btn_exit:
                // Stored SIP accounts are cleared first, then the app restarts to login and this
                // screen finishes.
                DBManager.getInstance().clearSipAccounts();
                WApplication.getInstance().restartToLogin();
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
