/*
 * Shows a screen built from the activity_msg layout, with a RecyclerView field bound from it;
 * initContent only makes the title bar visible and sets its text, and the event hooks do nothing.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravaren.business.R;

public class  MsgActivity extends BaseTitleActivity {
	@BindView(R.id.rv_msg)
	RecyclerView rvMsg;

	@Override
	protected void initContent() {
		setTitleVisible(true);
		titleText.setText("公告");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void registerEvents() {

	}

	@Override
	public void handleUIEvent(Object sender, int eventType, Object eventData) {

	}

	@Override
	public void unregisterEvents() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg;
	}


}
