/*
 * Call transfer settings screen with two selectable rows, tab 0 and tab 1, and a number field.
 * initViews restores the saved type and number from UserPrefs. Saving checks and stores the number
 * only for tab 1, then stores the type and closes. A KeyBoardStatusWatcher feeds
 * TurnCallSetKeyboardListener, which moves btnSave using the animators and initialTop kept here.
 */
package com.bravaren.lingyang.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.KeyBoardStatusWatcher;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;

/**
 * 转接设置页
 */
public class TurnCallSetActivity extends BaseTitleActivity {
	@BindView(R.id.rl_setting0)
	RelativeLayout rlSetting0;
	@BindView(R.id.et_number)
	EditText etNumber;
	@BindView(R.id.rl_setting1)
	RelativeLayout rlSetting1;
	@BindView(R.id.btn_save)
	Button btnSave;
	// 设置View的Y轴偏移，使View随着键盘的弹出而向上偏移
	ObjectAnimator showAnimator, hideAnimator;
	/**
	 * Subtracted from the keyboard height in TurnCallSetKeyboardListener to give the save button's
	 * travel. While it stays 0, the travel equals the height.
	 */
	int initialTop;
	/**
	 * The last index passed to selectTab, which is saved as the turn-call type.
	 */
	int selectedTab = 0;

	@Override
	public void handleUIEvent(Object sender, int eventId, Object data) {
	}

	@Override
	public void registerEvents() {
	}

	@Override
	public void unregisterEvents() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_turn_call_set;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleText.setText("转接设置");
		AppLog.trace(UserPrefs.getTurnCallType() + "--" + UserPrefs.getTurnCallNumber());
		// A stored type other than 0 or 1 still lands in selectedTab but leaves both rows
		// unselected.
		selectTab(UserPrefs.getTurnCallType());
		etNumber.setText(UserPrefs.getTurnCallNumber());
		setStatusBarStyle();
		new KeyBoardStatusWatcher(this).setOnKeyBoardStatusChangeListener(new TurnCallSetKeyboardListener(this));
		AppUtils.hideSoftInput(this, etNumber);
	}

	@OnClick({ R.id.btn_save, R.id.rl_setting1, R.id.rl_setting0, R.id.et_number })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_setting0:
			selectTab(0);
			break;
		case R.id.rl_setting1:
		// Tapping the number field also picks tab 1, since the number is only used there.
		case R.id.et_number:
			selectTab(1);
			break;
		case R.id.btn_save:
			// Tab 0 saves only the type and leaves any stored number untouched.
			if (selectedTab == 1) {
				if (TextUtils.isEmpty(etNumber.getText())) {
					ToastUtil.showToast("请输入转接号码");
					break;
				}
				// Example: "1234" has 4 characters and is rejected, while "12345" passes.
				if (etNumber.getText().length() < 5) {
					ToastUtil.showToast("您设置的号码无效！");
					return;
				}
				UserPrefs.setTurnCallNumber(etNumber.getText().toString());
			}
			ToastUtil.showToast("保存成功");
			UserPrefs.setTurnCallType(selectedTab);
			finish();
			break;
		}
	}

	private void selectTab(int tabIndex) {
		selectedTab = tabIndex;
		switch (tabIndex) {
		case 0:
			rlSetting0.setSelected(true);
			rlSetting1.setSelected(false);
			break;
		case 1:
			rlSetting0.setSelected(false);
			rlSetting1.setSelected(true);
			break;
		}
	}
}
