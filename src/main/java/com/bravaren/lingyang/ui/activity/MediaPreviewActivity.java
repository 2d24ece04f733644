/*
 * Plays a local video file, named by the UMsgLog in the "msg" extra, on a SurfaceView with a
 * play/pause button, a seek bar and time labels. initContent attaches the surface and seek-bar
 * listeners and, when a path is present, schedules MediaPreviewStartRunnable 500 ms later.
 * startPlayback builds a fresh MediaPlayer for the file and prepares it asynchronously;
 * togglePlayback then pauses or resumes it through the playing and paused flags that onViewClicked
 * also reads. The player is released whenever it is replaced and in onDestroy.
 */
package com.bravaren.lingyang.ui.activity;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.http.bean.UMsgLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MediaPreviewActivity extends BaseTitleActivity {

	@BindView(R.id.surfaceView)
	SurfaceView surfaceView;
	@BindView(R.id.tv_startime)
	TextView tvStartime;
	@BindView(R.id.seekBar)
	SeekBar seekBar;
	@BindView(R.id.tv_sumTime)
	TextView tvSumTime;
	@BindView(R.id.iv_play)
	ImageView ivPlay;
	@BindView(R.id.iv_video_bg)
	ImageView ivVideoBg;

	MediaPlayer mediaPlayer;
	boolean prepared;
	/**
	 * playing and paused are set by togglePlayback; onViewClicked treats both being false as not
	 * started and builds a new player.
	 */
	boolean playing;
	boolean paused;
	/** Set once an error has started playback over, so a second error does not retry again. */
	boolean retried;
	int playPosition = 0;
	String filePath;
	private SurfaceHolder.Callback surfaceCallback = new MediaPreviewSurfaceCallback(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new MediaPreviewSeekBarListener(this);

	@Override
	protected void initContent() {
		setTitleVisible(false);
		surfaceView.getHolder().addCallback(surfaceCallback);
		surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		seekBar.setOnSeekBarChangeListener(seekBarListener);

		// A missing "msg" extra leaves filePath null and schedules nothing, so only a click on
		// iv_play can try playback.
		UMsgLog msg= (UMsgLog) getIntent().getSerializableExtra("msg");
		if(msg!=null)
		{
			filePath=msg.getFilepath();
			String content=msg.getContent();
			AppLog.warn("info",content);
			if(!TextUtils.isEmpty(content))
			{


			}
			if(TextUtils.isEmpty(filePath))
			{

			}else
			{
				getHandler().postDelayed(new MediaPreviewStartRunnable(this), 500);
			}
		}

	}

	/**
	 * 切换视频播放状态
	 */
	protected void togglePlayback() {
		// Resume is tested first because a paused player reports isPlaying false; a null player,
		// or one neither paused nor playing, is left unchanged.
		if (mediaPlayer != null && paused) {
			// 如果视频之前暂停过，则继续播放
			mediaPlayer.start();
			paused = false;
			playing = true;
			ivPlay.setImageResource(R.drawable.icon_callrecord_playing);
			Toast.makeText(MediaPreviewActivity.this, "继续播放", Toast.LENGTH_SHORT).show();
		} else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// 如果视频正在播放，则暂停
			mediaPlayer.pause();
			paused = true;
			playing = false;
			ivPlay.setImageResource(R.drawable.icon_callrecord_play_start);
			Toast.makeText(MediaPreviewActivity.this, "暂停播放", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 播放视频
	 */
	protected void startPlayback(int progress) {
		// The cover image is hidden before the file check, so it stays hidden even when the path
		// is rejected.
		ivVideoBg.setVisibility(View.GONE);
		File file=new File(filePath==null?"":filePath);
		if(!file.exists())
		{
			Toast.makeText(MediaPreviewActivity.this, "视频文件路径错误", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// Any earlier player is released before a new one is built, so repeated starts do not
			// keep several players alive.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer=new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.setDisplay(surfaceView.getHolder());
			AppLog.warn("info","开始装载");
			// prepareAsync returns at once; progress goes to MediaPreparedListener, which the
			// player calls when preparing ends.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, progress));
			mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
			mediaPlayer.setOnErrorListener(new MediaPreviewErrorListener(this));
		}
		catch (Exception e)
		{
			// Failures from setDataSource or prepareAsync are printed and shown, and mediaPlayer is
			// released.
			e.printStackTrace();
			Toast.makeText(MediaPreviewActivity.this, "视频文件路径错误", Toast.LENGTH_LONG).show();
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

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
		return R.layout.activity_mediapreview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		// Released before the base teardown and nulled, so the null checks in togglePlayback and
		// startPlayback see it as gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@OnClick(R.id.iv_play)
	public void onViewClicked() {
		// Only a first click, with neither flag set, builds a new player from position 0; later
		// clicks pause or resume it.
		if (playing) {
			togglePlayback();
		} else if (paused) {
			togglePlayback();
		} else {
			startPlayback(0);
		}
	}

	/**
	 * Formats a millisecond count as minutes and seconds in UTC so no local offset is added: 75000
	 * gives "01:15", and from an hour up the hours are dropped, so 3661000 gives "01:01".
	 */
	void showTime(TextView tv, int time) {
		Date date = new Date();
		SimpleDateFormat f = new SimpleDateFormat("mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		date.setTime(time);
		tv.setText(f.format(date));

	}


}
