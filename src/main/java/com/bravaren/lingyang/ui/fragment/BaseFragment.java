/*
 * Provides a common shell for fragments: a title bar, a fake status bar strip and a container into
 * which each subclass's own layout is inflated. onCreateView builds the shell and inserts the
 * subclass layout before ButterKnife binds, so bindings can reach subclass views.
 * onActivityCreated then runs subclass setup, colours the title and registers listeners, and
 * onDestroyView unregisters them. Events received through onUIEvent are moved to the UI thread
 * before being handed to the subclass. One lazily created loading dialog is shared by all the
 * show, update and dismiss helpers.
 */
package com.bravaren.lingyang.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.core.CoreListener;
import com.bravaren.lingyang.ui.activity.PersonalInfoActivity;
import com.bravaren.lingyang.ui.view.CustomDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements CoreListener {

	// layout base fragment
	RelativeLayout layoutTitle;
	/**
	 * Holds the subclass content view, which initLayout adds to it.
	 */
	protected LinearLayout layoutActivity;
	ImageView ivRight;
	ImageView ivLeftBack;
	TextView tvFragmentTitle;
	TextView tvLeftBack;
	TextView tvRight;
	
	/**
	 * Set in onActivityCreated. Until then it is null, and the left icon's click handler depends
	 * on it.
	 */
	protected Activity activity;
	protected View fragmentView;

	// loading
	private CustomDialog loadingDialog;

	// 顶部设置
	private View mFakeStatusBar;
	/**
	 * Receives the binding that ButterKnife.bind returns in onCreateView.
	 */
	Unbinder unbinder;

	/**
	 * 初始化子类view
	 *
	 * @param view 当前fragment的view
	 */
	protected abstract void initSubView(View view);

	/**
	 * get ui layout id
	 *
	 * @return the layout id
	 */
	protected abstract int getContentView();

	// 注册监听
	protected abstract void registerListener();
	
	// 注销监听
	protected abstract void unregisterListener();

	// 处理UI界面的消息
	protected abstract void handleUIEvent(Object sender, int event, Object data);

	@Override
	public void onUIEvent(final Object sender, final int event, final Object data) {
		// If the fragment is no longer attached to an activity, the event is dropped instead of
		// being delivered.
		Activity activity = this.getActivity();
		if (null != activity) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					handleUIEvent(sender, event, data);
				}
			});
		}
	}
	
	/**
	 * 初始化title和body
	 *
	 */
	private void initLayout() {
		layoutTitle = (RelativeLayout) fragmentView.findViewById(R.id.activity_base_title);
		// The title bar starts hidden, and its views are still looked up so subclasses can fill
		// them and show the bar.
		layoutTitle.setVisibility(View.GONE);
		mFakeStatusBar = fragmentView.findViewById(R.id.fake_status_bar);
		
		ivLeftBack = (ImageView) fragmentView.findViewById(R.id.iv_left_back);
		ivRight = (ImageView) fragmentView.findViewById(R.id.iv_right);
		tvFragmentTitle = (TextView) fragmentView.findViewById(R.id.tv_title);
		tvLeftBack = (TextView) fragmentView.findViewById(R.id.tv_left_back);
		tvRight = (TextView) fragmentView.findViewById(R.id.tv_right);


		ivLeftBack.setImageResource(R.drawable.icon_photo_default);
		ivLeftBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
			}
		});
		layoutActivity = (LinearLayout)fragmentView.findViewById(R.id.activity_container);
		// A content view id of 0 means the subclass adds no layout of its own. The child is
		// inflated without a parent, so its root layout attributes are dropped and it is sized to
		// fill the container.
		if (getContentView() != 0) {
			View childView = LayoutInflater.from(getActivity()).inflate(getContentView(), null);
			layoutActivity.addView(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	/**
	 * 关闭loading
	 */
	protected void dismissLoadingDialog() {
		try {
			// Only a dialog that is currently showing is cancelled and released, so the next show
			// builds a new one. A hidden dialog is kept. Any exception thrown while closing is
			// ignored.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
				loadingDialog = null;
			}
		} catch (Exception e) {}
	}

	/**
	 * 初始化子类view和注册监听等
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.activity = this.getActivity();
		// Runs before the title colour and listener registration, so subclass views exist by the
		// time listeners are registered.
		initSubView(getView());
		// 设置标题颜色
		setTvTitleBackgroundColor(ContextCompat.getColor(activity, R.color.color_blue));
		registerListener();
	}

	/**
	 * @param savedInstanceState the save instance state
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 创建view
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// initLayout must run before bind, so that the subclass content is already inside
		// fragmentView when its views are bound.
		fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);
		initLayout();
		unbinder = ButterKnife.bind(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * fragment销毁是注销监听等
	 *
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Listeners are unregistered here, matching registerListener in onActivityCreated.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		unregisterListener();
	}

	/**
	 * 设置title的颜色
	 *
	 * @param tvColor
	 */
	public void setTvTitleBackgroundColor(@ColorInt int tvColor) {
		// Requires the views found by initLayout, so it must not be called before onCreateView.
		mFakeStatusBar.setBackgroundColor(tvColor);
		layoutTitle.setBackgroundColor(tvColor);
	}

	/**
	 * Show loading dialog
	 *
	 * @param message loading message
	 * @param cancelable cancelable
	 */
	protected void showLoadingDialog(String message, boolean cancelable) {
		// Only the first call creates the dialog with this message. Later calls re-show the
		// existing dialog with its current text, and updateLoadingMessage is the way to change
		// that text.
		if (loadingDialog == null) {
			loadingDialog = CustomDialog.createLoadingDialog(getActivity(), message, null, cancelable);
		} else {
			loadingDialog.show();
		}
	}

	/**
	 * 显示加载信息
	 *
	 * @param messageResId message string res id
	 * @param cancelable cancelable
	 */
	protected void updateLoadingMessage(int messageResId, boolean cancelable) {
		updateLoadingMessage(getString(messageResId), cancelable);
	}

	/**
	 * 更新加载信息
	 *
	 * @param message loading message
	 * @param cancelable cancelable
	 */
	protected void updateLoadingMessage(String message, boolean cancelable) {
		if (loadingDialog == null) {
			showLoadingDialog(message, cancelable);
		} else {
			// Replaces the text of the existing dialog and shows it again, whether or not it was
			// already visible.
			TextView tvMessage = (TextView) loadingDialog.getCustomView().findViewById(R.id.tv_loading_dialog_content);
			tvMessage.setText(message);
			loadingDialog.show();
		}
	}

	protected void showLoadingDialog(String message) {
		if (loadingDialog == null) {
			// This overload always creates the dialog as non-cancelable.
			loadingDialog = CustomDialog.createLoadingDialog(getActivity(), message, null, false);
		} else {
			loadingDialog.show();
		}
	}

	protected void showLoadingDialog(int messageResId) {
		showLoadingDialog(getString(messageResId));
	}
}
