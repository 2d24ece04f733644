/*
 * Ringtone and alert settings screen with checkable rows for dial vibration and dial sound.
 * initViews loads both states from UserPrefs, and clicks only flip the check marks on screen. The
 * values go back to UserPrefs in onStop, so changes are saved whenever the screen leaves view
 * rather than at each tap.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.UserPrefs;

/**
 * 铃音与提醒
 */
public class VoiceNoticeActivity extends BaseTitleActivity {

	@BindView(R.id.cb_setting_dial_vibrate)
	CheckedTextView cbSettingDialVibrate;
	@BindView(R.id.cb_setting_dial_sound)
	CheckedTextView cbSettingDialSound;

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
		return R.layout.activity_voice_notice;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarStyle();
	}

	@Override
	protected void initViews() {
		titleText.setText("铃音与提醒");
		cbSettingDialVibrate.setChecked(UserPrefs.isDialVibrate());
		cbSettingDialSound.setChecked(UserPrefs.isDialSound());
	}

	/**
	 * Writes both current check states to UserPrefs, and onStop calls it.
	 */
	private void initTitleBar() {
		UserPrefs.setDialVibrate(cbSettingDialVibrate.isChecked());
		UserPrefs.setDialSound(cbSettingDialSound.isChecked());
	}

	@Override
	protected void onStop() {
		super.onStop();
		initTitleBar();
	}

	@OnClick({ R.id.cb_setting_dial_vibrate, R.id.cb_setting_dial_sound })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.cb_setting_dial_vibrate:
			// CheckedTextView does not toggle itself when clicked, so the state is flipped here.
			cbSettingDialVibrate.setChecked(!cbSettingDialVibrate.isChecked());
			break;
		case R.id.cb_setting_dial_sound:
			cbSettingDialSound.setChecked(!cbSettingDialSound.isChecked());
			break;

		}
	}
}
