/*
 * Video preview screen. initViews hides the title bar and builds a VideoPreviewCreator inside the
 * rl_preview layout, but only when the launching intent carries a UMsgLog under "msg". The creator
 * runs with debugModel on, and its caching comes from the "useCache" extra, which defaults to
 * true. Key events and the pause, resume and destroy lifecycle are passed on to that creator. Each
 * pass is guarded by a null check, so the screen still works without a message. It registers with
 * CoreHub as a listener, but its handleUIEvent does nothing.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.bravaren.business.R;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.view.videoview.SurfaceVideoViewCreator;

public class VideoPreviewActivity extends BaseTitleActivity {
	private SurfaceVideoViewCreator videoViewCreator;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_videopreview;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (videoViewCreator != null)
			videoViewCreator.onKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void registerEvents() {
		CoreHub.getInstance().addListener(this);
	}

	@Override
	public void unregisterEvents() {
		CoreHub.getInstance().removeListener(this);
	}

	@Override
	protected void initViews() {

		setTitleVisible(false);
		UMsgLog msg = (UMsgLog) getIntent().getSerializableExtra("msg");
		if (msg != null) {
			videoViewCreator = new VideoPreviewCreator(this, this, (RelativeLayout) findViewById(R.id.rl_preview),
					msg);
			videoViewCreator.debugModel = true;
			videoViewCreator.setUseCache(getIntent().getBooleanExtra("useCache", true));
		}
	}

	@Override
	public void handleUIEvent(Object sender, int eventCode, Object data) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoViewCreator != null)
			videoViewCreator.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoViewCreator != null)
			videoViewCreator.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoViewCreator != null)
			videoViewCreator.onResume();
	}
}
