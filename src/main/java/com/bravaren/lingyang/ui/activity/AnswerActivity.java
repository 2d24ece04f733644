/*
 * Shows the call-answering settings: five selectable rows, the user's phone number in two
 * explanatory texts, and a custom white title bar with a back button. On start, initContent hides
 * the base title, fills in the number texts and asks the server for the current setting. Tapping a
 * row sends the matching setting number to the server, and selectSetting marks exactly one row as
 * selected for a given setting. Rows are numbered from 0 in the layout, while settings are
 * numbered from 1.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.UserPrefs;

import java.text.MessageFormat;

/**
 * 接听设置界面
 */
public class AnswerActivity extends BaseTitleActivity {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_callin_setting0)
    RelativeLayout rlCallinSetting0;
    @BindView(R.id.rl_callin_setting1)
    RelativeLayout rlCallinSetting1;
    @BindView(R.id.rl_callin_setting2)
    RelativeLayout rlCallinSetting2;
    @BindView(R.id.rl_callin_setting3)
    RelativeLayout rlCallinSetting3;
    @BindView(R.id.rl_callin_setting4)
    RelativeLayout rlCallinSetting4;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;
    @BindView(R.id.tv_white_title)
    TextView tvWhiteTitle;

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
        return R.layout.activity_answer;
    }

    @Override
    protected void initContent() {
        // The base title is hidden because this screen shows its own title through tvWhiteTitle
        // and ivWhiteBack.
        setTitleVisible(false);
        tvWhiteTitle.setText("接听设置");
        showPhoneNumber();
        initTitleBar();
    }

    /**
     * Package-visible and final, so classes in this package can call it. index is the setting
     * number 1 to 5, and the row with that number minus one becomes the only selected row; any
     * other value, such as 0 or 6, leaves every row as it was.
     */
    final void selectSetting(int index) {
        switch (index) {
            // Setting 1 selects row 0, and each later case moves the selection to the next row.
            case 1: {
                rlCallinSetting0.setSelected(true);
                rlCallinSetting1.setSelected(false);
                rlCallinSetting2.setSelected(false);
                rlCallinSetting3.setSelected(false);
                rlCallinSetting4.setSelected(false);
            }
            break;
            case 2: {
                rlCallinSetting0.setSelected(false);
                rlCallinSetting1.setSelected(true);
                rlCallinSetting2.setSelected(false);
                rlCallinSetting3.setSelected(false);
                rlCallinSetting4.setSelected(false);
            }
            break;
            case 3: {
                rlCallinSetting0.setSelected(false);
                rlCallinSetting1.setSelected(false);
                rlCallinSetting2.setSelected(true);
                rlCallinSetting3.setSelected(false);
                rlCallinSetting4.setSelected(false);
            }
            break;
            case 4: {
                rlCallinSetting0.setSelected(false);
                rlCallinSetting1.setSelected(false);
                rlCallinSetting2.setSelected(false);
                rlCallinSetting3.setSelected(true);
                rlCallinSetting4.setSelected(false);
            }
            break;
            case 5: {
                rlCallinSetting0.setSelected(false);
                rlCallinSetting1.setSelected(false);
                rlCallinSetting2.setSelected(false);
                rlCallinSetting3.setSelected(false);
                rlCallinSetting4.setSelected(true);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*保存呼入设置*/
    private void saveCallInSetting(int res) {
        // Without a network connection nothing is sent, and no row selection changes here.
        if (!NetworkUtil.checkNetwork(this)) {
            return;
        }
        // The number is sent as a string, so 3 becomes "3"; the callback also receives the number
        // itself.
        ApiClient.saveReceiveSetting(res + "", new AnswerResultCallback(this, res), "");
    }

    /*初始化数据*/
    private void initTitleBar() {
        // The reply goes to AnswerCallinCallback, which is given this activity.
        ApiClient.getReceiveSet(new AnswerCallinCallback(this), "");
    }

    private void showPhoneNumber() {

        String userPhone = UserPrefs.getPhone();
        // MessageFormat puts the formatted number into any {0} placeholder of the two string
        // patterns.
        String formatNumber = AppUtils.formatWithSeparator(userPhone, '-');
        // If formatting yields null or an empty string, both texts keep their layout values.
        if (!TextUtils.isEmpty(formatNumber)) {
            String format1 = MessageFormat.format(getString(R.string.callin_setting_1), formatNumber);
            tv1.setText(format1);
            // tv3's pattern receives the formatted number as its argument, like tv1's.
            String format2 = MessageFormat.format(getString(R.string.callin_setting_3), formatNumber);
            tv3.setText(format2);
        }
    }

    @OnClick({R.id.iv_white_back, R.id.rl_callin_setting0, R.id.rl_callin_setting1, R.id.rl_callin_setting2, R.id.rl_callin_setting3, R.id.rl_callin_setting4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_white_back:
                finish();
                break;
            case R.id.rl_callin_setting0:
                // Row 0 maps to setting 1, up to row 4 mapping to setting 5, which matches the
                // cases in selectSetting.
                saveCallInSetting(1);
                break;
            case R.id.rl_callin_setting1:
                saveCallInSetting(2);
                break;
            case R.id.rl_callin_setting2:
                saveCallInSetting(3);
                break;
            case R.id.rl_callin_setting3:
                saveCallInSetting(4);
                break;
            case R.id.rl_callin_setting4:
                saveCallInSetting(5);
                break;
        }
    }
}
