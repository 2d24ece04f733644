/*
 * Shows call-routing choice buttons as two separate single-choice groups whose state lives only in
 * each view's selected flag. ButterKnife fills the fields in onCreateView, initSubView marks the
 * default choice in each group, and every click goes through onViewClicked, which selects the
 * tapped view and clears the others in its group. The fragment registers with CoreHub but ignores
 * every event it receives.
 */
package com.bravaren.lingyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.core.CoreHub;

public class CallinSetFragment extends TabPageFragment {
	public static String TAG = CallinSetFragment.class.getSimpleName();

	@BindView(R.id.tv_online_answer)
	TextView tvOnlineAnswer;          //在线应答
	@BindView(R.id.tv_online_toleave)
	TextView tvOnlineToleave;    //在线留言
	@BindView(R.id.tv_online_tophone)
	TextView tvOnlineTophone;    //在线转移
	@BindView(R.id.tv_online_toai)
	TextView tvOnlineToai;              //转AI
	@BindView(R.id.tv_offline_tophone)
	TextView tvOfflineTophone;  //离线转移
	@BindView(R.id.tv_offline_toleave)
	TextView tvOfflineToleave;  //离线留言
	@BindView(R.id.tv_online_noanswer)
	TextView tvOnlineNoanswer;      //在线不应答
	@BindView(R.id.iv_open_both)
	CheckBox ivOpenBoth;            //同时开启
	@Override
	protected int getContentView() {
		return R.layout.layout_setview_call;
	}

	@Override
	protected void initSubView(View view) {
		// tvOnlineAnswer in the four-view group and tvOfflineTophone in the three-view group start
		// selected; nothing here restores an earlier choice.
		tvOnlineAnswer.setSelected(true);
		tvOfflineTophone.setSelected(true);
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
	protected void handleUIEvent(Object obj, int type, Object ret) {

	}

	@Override
	public boolean onBackKeyDown() {
		return false;
	}

	@Override
	public void onSubPagePause() {

	}

	@Override
	public void onSubPageResume() {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Keeps the Unbinder so onDestroyView can release the views bound to this layout.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super.onDestroyView; afterwards every bound field is null until the next
		// onCreateView binds again.
		unbinder.unbind();
	}

	/**
	 * Each case sets exactly one view of its group to selected and the rest to false, so each
	 * group keeps a single selection.
	 */
	@OnClick({R.id.tv_online_answer, R.id.tv_online_toleave, R.id.tv_online_tophone, R.id.tv_online_toai, R.id.tv_offline_tophone, R.id.tv_offline_toleave, R.id.tv_online_noanswer, R.id.iv_open_both})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Selecting tvOnlineAnswer clears the other three views of its group; the second group
			// is untouched.
			case R.id.tv_online_answer: //在线应答
				tvOnlineAnswer.setSelected(true);
				tvOnlineToleave.setSelected(false);
				tvOnlineTophone.setSelected(false);
				tvOnlineToai.setSelected(false);
				break;
			case R.id.tv_online_toleave: //在线留言
				tvOnlineAnswer.setSelected(false);
				tvOnlineToleave.setSelected(true);
				tvOnlineTophone.setSelected(false);
				tvOnlineToai.setSelected(false);
				break;
			case R.id.tv_online_tophone: //在线转移
				tvOnlineAnswer.setSelected(false);
				tvOnlineToleave.setSelected(false);
				tvOnlineTophone.setSelected(true);
				tvOnlineToai.setSelected(false);
				break;
			case R.id.tv_online_toai: //转AI
				tvOnlineAnswer.setSelected(false);
				tvOnlineToleave.setSelected(false);
				tvOnlineTophone.setSelected(false);
				tvOnlineToai.setSelected(true);
				break;
			// The second group is tvOfflineTophone, tvOfflineToleave and tvOnlineNoanswer; they
			// exclude each other but never affect the four views above.
			case R.id.tv_offline_tophone: //离线转移
				tvOfflineTophone.setSelected(true);
				tvOfflineToleave.setSelected(false);
				tvOnlineNoanswer.setSelected(false);
				break;
			case R.id.tv_offline_toleave: //离线留言
				tvOfflineTophone.setSelected(false);
				tvOfflineToleave.setSelected(true);
				tvOnlineNoanswer.setSelected(false);
				break;
			case R.id.tv_online_noanswer://在线不应答
				tvOfflineTophone.setSelected(false);
				tvOfflineToleave.setSelected(false);
				tvOnlineNoanswer.setSelected(true);
				break;
		}
	}
}
