package com.bravaren.lingyang.ui.fragment;

import android.content.Context;

/**
 * Base of the main screen's tab pages. TabSwitcher calls onSubPagePause on the page it hides and
 * onSubPageResume on a page it shows again; the activity offers Back to the current page first.
 */
public abstract class TabPageFragment extends BaseFragment {

	protected Context mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	/**
	 * @return true when the page consumed the Back key
	 */
	public boolean onBackKeyDown() {
		return false;
	}

	public void onSubPagePause() {
	}

	public void onSubPageResume() {
	}
}
