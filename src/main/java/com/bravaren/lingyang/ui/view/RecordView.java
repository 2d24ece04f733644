/*
 * Shows a press-and-hold voice recording panel and runs the recording behind it. Callers must call
 * setData first, then startRecord, then stopRecord. startRecord posts runnableRecord, which
 * creates and starts a VoiceRecorder. It also starts a one-second Timer that updates the mm:ss
 * label on the UI thread, and a 60-second CountDownTimer that stops and sends by itself.
 * stopRecord resets the labels and drops a pending start. It discards any recording shorter than
 * one second and sends a longer one only when asked. cancelS then releases both timers.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.VoiceRecorder;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RecordView extends RelativeLayout{
	private AnimationSet set;
	private boolean isCancle;
	private LinewaveVoiceView mLinewaveVoiceView;
	private LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	
	private TextView tvBTimer, tvBHintDec;
	private int sourceID = R.drawable.icon_chatpage_voicing;

	private boolean isStarAnimation;
	private float fStartY, fEndY;
	
	private Context context;
	
	/**
	 * Returning true without calling super keeps every touch event away from the inflated children
	 * and from this view's own onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return true;
	}

	public RecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public RecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RecordView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {

		removeAllViews();
		View viewGroup =  View.inflate(WApplication.getInstance(), R.layout.layout_recordview, null);
		viewGroup.setLayoutParams(layoutParams);
		tvBHintDec = (TextView) viewGroup.findViewById(R.id.tv_below_hint_dec);
		tvBTimer = (TextView) viewGroup.findViewById(R.id.tv_below_timer);
		mLinewaveVoiceView = (LinewaveVoiceView) viewGroup.findViewById(R.id.line_wave);
		initAnimation();
		addView(viewGroup);
	}
	
	private void initAnimation() {
		set = new AnimationSet(true);
		AlphaAnimation animation1 = new AlphaAnimation(1, 0);
		animation1.setDuration(1500);
		set.addAnimation(animation1);
		ScaleAnimation animation = new ScaleAnimation(1, 2.5f, 1, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1500);
		set.setRepeatMode(android.view.animation.Animation.RESTART);
		set.setRepeatCount(Integer.MAX_VALUE);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if(isCancle){
				}
			}
		});

		set.addAnimation(animation);
	}

	private VoiceRecorder voiceRecord;
	private Timer mTimers;
	private ArrayList<String> number;
	private int countTime;
	private long voiceStartTime;
	private String strNumber, strUid;
	private LContact contact;
	/**
	 * A missing uid falls back to the contact's user id before the recorder is built, so setData
	 * must have run first.
	 */
	private Runnable runnableRecord = new Runnable() {
		public void run() {
			if (TextUtils.isEmpty(strUid)&&null!=contact) {
				strUid = contact.getUserOid();
			}
			voiceRecord = new VoiceRecorder(strNumber, strUid, contact);
			voiceRecord.markRecording();
			voiceRecord.start();
			
			voiceStartTime = System.currentTimeMillis();   //用来录取声音相隔的时间
			countTime = 0;
			mTimers = new Timer();
			// The TimerTask runs on the Timer's own thread, so the counter update is posted to the
			// view's handler. When the view is detached there is no handler and the tick is
			// skipped.
			mTimers.schedule(new TimerTask() {
				@Override
				public void run() {
					Handler handler = getHandler();
					if (null == handler) {
						return;
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							countTime++;
							refreshTime();
						}
					});
				}
			}, 1000, 1000);

			// When the 60 seconds run out, the recording stops with isSend true: it is sent if at
			// least a second has been captured.
			countDownTimer = new CountDownTimer(60 * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}
				@Override
				public void onFinish() {
					ToastUtil.showToast(context.getResources().getString(R.string.record_time_is_up_120));
					stopRecord(true);
				}
			}.start();
		}

	};

	private CountDownTimer countDownTimer;
	/**
	 * countTime is in seconds; 75 shows as "01:15".
	 */
	private void refreshTime() {
		int min = countTime / 60;
		int sec = countTime % 60;
		StringBuffer sTime = new StringBuffer();
		sTime.append(String.format("%02d", min)).append(":").append(String.format("%02d", sec));
		tvBTimer.setText(sTime.toString());
	}
	
	
	public void setData(LContact contact,String strUid,String strNumber){
		this.contact = contact;
		this.strUid = strUid;
		this.strNumber = strNumber;
	}
	
	public void startRecord(){
		// getHandler() is only non-null while the view is attached, so this must run after
		// attachment. The recorder starts on the next message-loop turn, not here.
		getHandler().post(runnableRecord);
		isCancle = false;
		isStarAnimation = true;
		if(mLinewaveVoiceView != null)
			mLinewaveVoiceView.startRecord();
	}
	
	/**
	 * 更改录音状态
	 * @param isCancle
	 */
	public void changeStatus(boolean isCancle){
		if(isCancle){
			SpannableStringBuilder lBuilder = AppUtils.highlightText("松开手指,取消发送", "松开手指,取消发送", R.color.cancle_txt_color);
    		tvBHintDec.setText(lBuilder);
			isStarAnimation = false;
		}else{
			if (!isStarAnimation) {
				isStarAnimation = true;
			}
			tvBHintDec.setText("手指上滑,取消发送");
		}
	}
	
	public void changeHintLayoutBg(int resId){
		invalidate();
		requestLayout();
	}
	
	public void setRoundBg(int resId){
		if (0 != resId) {
			sourceID = resId;
		}
		invalidate();
		requestLayout();
	}

	public void stopRecord(boolean isSend){
		if(mLinewaveVoiceView != null){
			mLinewaveVoiceView.stopRecord();
		}
		CoreHub.getInstance().notifyListeners(340, null);
		tvBTimer.setText("00:00");
		tvBHintDec.setText("手指上滑,取消发送");
		if (null != runnableRecord && null != getHandler() ) {
			// If stop comes before the posted start has run, removing it keeps a recorder from
			// ever starting, and voiceRecord stays null.
			getHandler().removeCallbacks(runnableRecord);
		}
		boolean sent = false;
		if (null != voiceRecord) {
			// voiceStartTime is set when the recorder starts, so anything under 1000 ms is
			// discarded with a toast whatever isSend says.
			if((System.currentTimeMillis()-voiceStartTime) < 1*1000){
				voiceRecord.stopRecording(false);
				ToastUtil.showToast(context.getResources().getString(R.string.record_error_time_to_short));
			}else{
				if(isSend){
					sent = true;
					voiceRecord.stopRecording(isSend);
				}else{
					voiceRecord.stopRecording(false);
				}
			}
			// Sent, discarded or too short, the stopped recorder is released.
			voiceRecord = null;
		}
		cancelS(sent, isSend);
	}
	
	/**
	 * Cancelling both timers stops the label updates and the automatic 60-second stop. Resetting
	 * voiceStartTime leaves no stale start time behind.
	 */
	private void cancelS(boolean isSend, boolean isDelBase64){
		voiceStartTime = 0;
		if(null != mTimers){
			mTimers.cancel();
			mTimers = null;
		}
		if(null != countDownTimer){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
}
