package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page onboarding screen. onCreate builds one ImageView page per guide image and puts them
 * in a pager. Page-change and touch listeners drive the screen, and the touch listener feeds a
 * gesture detector. selectPage keeps the three dots and the enter button in step with the current
 * page. exit decides where to go next: to the login screen, to MainActivity, or nowhere if the
 * intent asked only to show the guide. onCreate also records the current app version in UserPrefs.
 */
public class GuideActivity extends BaseActivity {

	ViewPager viewPager;

	private ImageView indicatorOne;
	private ImageView indicatorTwo;
	ImageView indicatorThree;
	private ImageView dotOne;
	private ImageView dotTwo;
	private ImageView dotThree;
	private Button justInButton;
	private TextView justInText;
	GestureDetector gestureDetector;

	/**
	 * Holds the page views in display order, and the pager adapter receives this list; the three
	 * indicator fields point at its entries.
	 */
	private List<ImageView> indicators = new ArrayList<>(3);
	/**
	 * The order here sets the page order: index 0 is the first page.
	 */
	private int[] guideImages = new int[]{R.drawable.img_guide1, R.drawable.img_guide2, R.drawable.img_guide3};

	private View.OnClickListener clickListener = new GuideActivityClickListener(this);

	//选项卡变更事件处理
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

	private GestureDetector.OnGestureListener gestureListener = new GuideGestureListener(this);

	private View.OnTouchListener touchListener = new GuideTouchListener(this);

	/**
	 * If extra_show_guide is true, no screen is started and the guide just closes. Otherwise a
	 * missing password or an account that is not ready leads to LoginWithPwdActivity, and anything
	 * else to MainActivity. finish runs at the end in every case.
	 */
	final void exit() {
		if (!getIntent().getBooleanExtra("extra_show_guide", false)) {
			if (UserPrefs.isPasswordMissing()) {
				startActivity(new Intent(GuideActivity.this, LoginWithPwdActivity.class));
				finish();
			} else if (!UserPrefs.isAccountReady()) {
				startActivity(new Intent(GuideActivity.this, LoginWithPwdActivity.class));
				finish();
			} else {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
			}
		}
		finish();
	}
	
	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.a(this, 0, viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ButterKnife.bind(this);

		justInButton = (Button) findViewById(R.id.btn_guide_just_in);
		justInText = (TextView) findViewById(R.id.tv_just_in);
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		dotOne = (ImageView) findViewById(R.id.iv_guide_dot1);
		dotTwo = (ImageView) findViewById(R.id.iv_guide_dot2);
		dotThree = (ImageView) findViewById(R.id.iv_guide_dot3);

		// One page per guide image. The pages take no clicks, so touches reach the pager's
		// touchListener, which feeds gestureDetector on the last page.
		for (int image : guideImages) {
			ImageView page = new ImageView(this);
			page.setImageResource(image);
			indicators.add(page);
		}
		// The indices 0 to 2 assume guideImages has exactly three entries, which it does.
		indicatorOne = indicators.get(0);
		indicatorTwo = indicators.get(1);
		indicatorThree = indicators.get(2);
		viewPager.setAdapter(new GuidePagerAdapter(indicators));
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setOnTouchListener(touchListener);
		gestureDetector = new GestureDetector(this, gestureListener);
		// Shows page 0 with the first dot selected and the enter button hidden.
		selectPage(0);

		justInButton.setOnClickListener(clickListener);
		justInText.setOnClickListener(clickListener);

		// Writes the current app version under config_old_app_version each time this screen is
		// created.
		UserPrefs.putString("config_old_app_version", UserPrefs.getAppVersion());
	}

	@Override
	protected void onDestroy() {
		indicatorOne = null;
		indicatorTwo = null;
		indicatorThree = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the guide without going through exit, so no next screen is started.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.tv_just_in)
	public void onViewClicked() {
		startActivity(new Intent(GuideActivity.this, LoginWithPwdActivity.class));
		finish();
	}

	/**
	 * Moves the pager with a smooth scroll and clears all dots before selecting one. For example,
	 * position 2 selects the third dot and shows the enter button, while 0 and 1 hide it. Any
	 * other value selects the first dot and leaves the button as it was.
	 */
	final void selectPage(int position) {
		viewPager.setCurrentItem(position, true);
		dotOne.setSelected(false);
		dotTwo.setSelected(false);
		dotThree.setSelected(false);

		switch (position) {
			case 2:
				justInButton.setVisibility(View.VISIBLE);
				dotThree.setSelected(true);
				break;
			case 1:
				justInButton.setVisibility(View.GONE);
				dotTwo.setSelected(true);
				break;
			case 0:
				dotOne.setSelected(true);
				justInButton.setVisibility(View.GONE);
				break;
			default:
				dotOne.setSelected(true);
				break;
		}
	}

	/**
	 * This screen subscribes to no events, so these hooks are empty.
	 */
	@Override
	public void handleUIEvent(Object data, int what, Object extra) {
	}

	@Override
	public void registerEvents() {
	}

	@Override
	public void unregisterEvents() {
	}
}
