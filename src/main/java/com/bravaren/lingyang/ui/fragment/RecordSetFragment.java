/*
 * Shows the call-recording settings page inside a tab page. The superclass inflates the layout
 * named by getContentView, and the fragment then binds its views with ButterKnife and shows the
 * saved auto-record preference. Tapping the auto-record checkbox flips it, saves the new value to
 * UserPrefs and sends a request through HttpApi.getRecordSet; both the checkbox and the preference
 * are reverted if the request reports an error. The two scope rows switch a selected state on
 * screen only.
 */
package com.bravaren.lingyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.BaseResult;

public class RecordSetFragment extends TabPageFragment {

	public static String TAG = "CallinSetFragment";
	@BindView(R.id.ll_record_forall)
	LinearLayout llRecordForall;
	@BindView(R.id.ll_record_fostranger)
	LinearLayout llRecordFostranger;
	@BindView(R.id.tv_reset)
	TextView tvReset;
	@BindView(R.id.ctv_record_auto)
	CheckedTextView ctvRecordAuto;

	/**
	 * Adds this page to CoreHub, and unregisterListener removes it. Events that arrive meanwhile
	 * go to handleUIEvent, which does nothing with them.
	 */
	@Override
	protected void registerListener() {
		CoreHub.getInstance().addListener(this);
	}

	@Override
	protected void unregisterListener() {
		CoreHub.getInstance().removeListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Binding runs on the view returned by super.onCreateView. The resulting unbinder is released
	 * in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this,v);
		return v;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentView() {
		return R.layout.layout_setview_record;
	}

	@Override
	protected void initSubView(View subView) {
		// The checkbox starts from the stored preference alone; the server is not asked for the
		// current setting.
		ctvRecordAuto.setChecked(UserPrefs.isRecordEnabled());
	}


	@Override
	protected void handleUIEvent(Object sender, int uiEventId, Object param) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This runs after super.onDestroyView and nulls the bound fields. A second unbind on the
		// same binding throws IllegalStateException.
		unbinder.unbind();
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

	@OnClick({R.id.ctv_record_auto, R.id.ll_record_forall, R.id.ll_record_fostranger, R.id.tv_reset})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ctv_record_auto:
				// The view's checked state is flipped by hand here, and the value read afterwards
				// is the new state.
				ctvRecordAuto.setChecked(!ctvRecordAuto.isChecked());
				// The request type is 0 when recording is now on and 1 when it is now off. For
				// example, turning auto-record on sends 0.
				int type=ctvRecordAuto.isChecked()? 0:1;
				// The new state is copied into a final local so the callback can revert to its
				// opposite without reading the view. By then the view may have been changed again
				// or unbound.
				final boolean checked = ctvRecordAuto.isChecked();
				// The preference is saved before the request and is restored if the request
				// fails.
				UserPrefs.setRecordEnabled(ctvRecordAuto.isChecked());
				// The trailing empty string is passed as given.
				HttpApi.getRecordSet(type, new ResultCallback<BaseResult>() {
					@Override
					public void onSuccess(BaseResult baseResult) {

					}

					@Override
					public void onError(String error) {
						// The preference is reverted even if the page has been destroyed. The
						// checkbox is only touched while its field is bound, because unbind sets
						// it to null.
						UserPrefs.setRecordEnabled(!checked);
						if (ctvRecordAuto != null) {
							ctvRecordAuto.setChecked(!checked);
						}
					}
				},"");
				break;
			case R.id.ll_record_forall:
				// The two scope rows act as a pair: selecting one clears the other. Only view
				// state changes; nothing is saved or sent.
				llRecordForall.setSelected(true);
				llRecordFostranger.setSelected(false);
				break;
			case R.id.ll_record_fostranger:
				llRecordForall.setSelected(false);
				llRecordFostranger.setSelected(true);
				break;
			case R.id.tv_reset:
				break;
		}
	}
}
