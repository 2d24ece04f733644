/*
 * Runs the full-screen screen for one SIP voice call, outgoing or incoming, from dialing or
 * ringing through connection to the saved call record. Static entry points check the recording
 * permission, the network and SIP registration, then launch the activity with k_type, k_number and
 * k_contact extras; initCall reads them and builds the outgoing, ringing or float-return layout.
 * Call progress arrives as CoreHub events in handleUIEvent, which moves the shared static
 * callState, while buttons send events back through CoreHub and drive VoiceCore for mute, speaker,
 * ringing, key tones and recording. Incoming calls can also be answered in meeting or smart modes,
 * which mute the user, record the caller and upload chunks for speech-to-text. endCall and the
 * normal and missed branches of handleCallEnd end in finishCall, which records the call once,
 * guarded by callEnded, and closes the screen.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calbevex.sip.SipConfig;
import com.calbevex.sip.SipEngine;
import com.calbevex.voice.VoiceCore;
import com.calbevex.voice.media.GIPSVoiceEngineAPI;
import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.hjq.permissions.XXPermissions;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.callstate.FloatMonkController;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.common.PhoneLocationDb;
import com.bravaren.lingyang.common.ProximitySensor;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.WakeLockHelper;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.floatwindow.service.FloatMonkService;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.SelAiResult;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.ui.adapter.AdapterVoiceText;
import com.bravaren.lingyang.ui.view.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity for one call; it registers itself with CoreHub as a listener so that handleUIEvent
 * receives the call events, and it keeps its per-call flags in fields that initCall resets.
 */
public class CallActivity2 extends BaseTitleActivity {

    /**
     * Call states; STATE_IDLE has no initializer and so is 0, the value an incoming ringing call
     * starts in, while outgoing calls start at 1.
     */
    public static int STATE_IDLE;
    public static int STATE_OUTGOING = 1;
    public static int STATE_CONNECTED = 2;
    public static int STATE_ENDED = 3;
    public static int STATE_RINGING = 4;
    public static int STATE_CLOSED = 5;

    /**
     * Request tags given to the HttpApi calls so that onDestroy can cancel any still-pending
     * request by tag.
     */
    private static String recordSetTag = "quest_getrecordset";
    private static String setAnswerTag = "quest_setanswer";

    /**
     * Static, so these values are shared across instances of the activity and survive finish();
     * initCall resets answerMode to 0 and overwrites callState from the k_type extra.
     */
    static int callState;
    static int answerMode;
    static VoiceCore voiceCore;

    PowerManager powerManager;
    WakeLockHelper wakeLockHelper;
    ProximitySensor proximitySensor;

    private KeyguardManager keyguardManager;
    private KeyguardManager.KeyguardLock keyguardLock;
    private boolean keyguardEnabled;

    private GIPSVoiceEngineAPI voiceEngine;
    private AudioManager audioManager;
    MediaPlayer mediaPlayer;
    private WApplication app;
    CoreHub coreHub;

    private CallLog2 callLog;
    private ContactManager contactManager;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_marked_name)
    TextView tvMarkedName;
    @BindView(R.id.tv_call_mode)
    TextView tvCallMode;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_geren)
    LinearLayout llGeren;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    //    Menu_bar
    @BindView(R.id.menu_voicetotext)
    LinearLayout menuVoicetotext;
    @BindView(R.id.menu_reply)
    LinearLayout menuReply;
    @BindView(R.id.menu_mute)
    LinearLayout menuMute;
    @BindView(R.id.menu_louder)
    LinearLayout menuLouder;
    @BindView(R.id.menu_zhuanjie)
    LinearLayout menuZhuanjie;
    @BindView(R.id.menu_add)
    LinearLayout menuAdd;
    @BindView(R.id.menu_dial)
    LinearLayout menuDial;
    @BindView(R.id.menu_contacts)
    LinearLayout menuContacts;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_turn)
    TextView tvTurn;
    //    menu_bar

    @BindView(R.id.img_voicetotext)
    ImageView imgVoicetotext;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    @BindView(R.id.img_louder)
    ImageView imgLouder;
    @BindView(R.id.tv_mute_tip)
    TextView tvMuteTip;
    @BindView(R.id.tv_call_mode_tip)
    TextView tvCallModeTip;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;


    @BindView(R.id.tv_dtmf)
    TextView tvDTMF;
    @BindView(R.id.tv_hidepad)
    TextView tvHidepad;
    @BindView(R.id.recy_voce2text)
    RecyclerView recyVoce2text;
    @BindView(R.id.iv_call_end)
    ImageView ivCallEnd;
    @BindView(R.id.iv_call_answer)
    ImageView ivCallAnswer;
    //    接起的时候隐藏
    @BindView(R.id.rl_callinpage)
    RelativeLayout rlCallinpage;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_call_keyboard)
    RelativeLayout rlCallKeyboard;
    @BindView(R.id.rl_call_pad)
    RelativeLayout rlCallPad;
    @BindView(R.id.rl_pad)
    RelativeLayout rlPad;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.rl_four)
    LinearLayout rlFour;
    @BindView(R.id.rl_keyboard_one_line)
    RelativeLayout rlKeyboardOneLine;
    @BindView(R.id.rl_keyboard_two_line)
    RelativeLayout rlKeyboardTwoLine;
    @BindView(R.id.rl_keyboard_three_line)
    RelativeLayout rlKeyboardThreeLine;
    @BindView(R.id.iv_back2call)
    ImageView ivBack2call;
    @BindView(R.id.rl_voicetext)
    RelativeLayout rlVoicetext;
    @BindView(R.id.iv_call_d_one)
    RelativeLayout ivCallDOne;
    @BindView(R.id.iv_call_d_two)
    RelativeLayout ivCallDTwo;
    @BindView(R.id.iv_call_d_three)
    RelativeLayout ivCallDThree;
    @BindView(R.id.iv_call_d_four)
    RelativeLayout ivCallDFour;
    @BindView(R.id.iv_call_d_five)
    RelativeLayout ivCallDFive;
    @BindView(R.id.iv_call_d_six)
    RelativeLayout ivCallDSix;
    @BindView(R.id.iv_call_d_seven)
    RelativeLayout ivCallDSeven;
    @BindView(R.id.iv_call_d_eight)
    RelativeLayout ivCallDEight;
    @BindView(R.id.iv_call_d_nine)
    RelativeLayout ivCallDNine;
    @BindView(R.id.iv_call_d_star)
    RelativeLayout ivCallDStar;
    @BindView(R.id.iv_call_d_zero)
    RelativeLayout ivCallDZero;
    @BindView(R.id.iv_call_d_pound)
    RelativeLayout ivCallDPound;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view_call_touch)
    View viewTouch;
    @BindView(R.id.rl_call_blackview)
    RelativeLayout viewBlack;
    @BindView(R.id.rl_callin_turn)
    RelativeLayout rlCallinTurn;
    @BindView(R.id.rl_callin_liuyan)
    RelativeLayout rlCallinLiuyan;
    @BindView(R.id.rl_callin_metting)
    RelativeLayout rlCallinMetting;
    @BindView(R.id.rl_callin_refuse)
    RelativeLayout rlCallinRefuse;
    @BindView(R.id.rl_callin_saorao)
    RelativeLayout rlCallinSaorao;
    @BindView(R.id.rl_info2)
    RelativeLayout rlInfo2;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.rl_callin_answer)
    RelativeLayout rlCallinAnswer;
    @BindView(R.id.rl_callin_endcall)
    RelativeLayout rlCallinEndcall;

    /**
     * Set once by finishCall; it makes finishCall and handleCallEnd no-ops on a second end event
     * and tells onDestroy whether the call still has to be hung up.
     */
    private boolean callEnded = false;
    /**
     * Outgoing-call timeout posted by startTimeout; removed in onDestroy, finishAnswering,
     * onCallRinging and handleCallEnd so that it fires only when none of those ran within the
     * interval.
     */
    private Runnable timeoutRunnable;

    private Timer timer;
    private TimerTask timerTask;

    boolean started = false;
    boolean muted;
    boolean speakerOn;
    /**
     * When false, event 304 does not end the call at once but posts a CallEndDelayedRunnable for 2
     * seconds later.
     */
    Boolean callEndEnabled = true;
    boolean listening = false;

    /**
     * True when a transfer came back with isListen set; while true the end button asks for
     * confirmation and mute, reply and keypad are refused with a toast.
     */
    private boolean listenOnly = false;
    private boolean transferring = false;
    boolean sendingVoice = false;
    boolean submitOnEnd = false;
    /**
     * 0 before any toggle, 1 after toggleMute muted and 2 after it unmuted; applyMuteState reads
     * it to put the mute state back.
     */
    int muteState = 0;
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * The same list instance is handed to voiceAdapter in initCall, so adding to it and calling
     * notifyDataSetChanged updates the transcript list.
     */
    ArrayList<Voice2text> voiceList = new ArrayList<>();
    boolean finishOnEnd = false;
    boolean replyBusy = false;
    boolean voiceBusy = false;
    String replyFileName = "call_liuyan_reply.wav";
    String meetingFileName = "call_metting_record.wav";
    String defaultReplyFileName = "call_liuyan_reply.wav";
    String lastFileName = "";
    /**
     * Set once a listen or add-call result arrives; from then on the voice-to-text button sends a
     * quick reply instead of opening the transcript panel.
     */
    boolean replyReady = false;
    ConcurrentHashMap<String, SelAiResult.SelAiData.QueRowsBean> aiResultCache = new ConcurrentHashMap<>();
    ArrayList<SelAiResult.SelAiData.QueRowsBean> aiResults = new ArrayList<>();
    // AI answer of the first template (CallAiResultListener): its voice file and start word
    String aiVoicePath;
    String aiStartWord;

    String currentNumber;
    private String contactName;
    private long startTime;
    /**
     * Seconds shown on the call clock; tickCallTime adds one per tick, a float return seeds it
     * from nCallTime, finishCall logs it as the duration and cancelTimers resets it to 0.
     */
    int elapsedSeconds;
    /**
     * Voice-call stream volume saved when the speaker goes on, so that turning the speaker off can
     * put the previous level back.
     */
    private int mediaVolume;

    /**
     * Transcript item being played now; playClickedVoice compares its id with the clicked item to
     * decide between stopping and starting playback.
     */
    private Voice2text playingVoice;
    File lastRecordFile;
    /**
     * File written by voiceCore.autoAnswerRecord; uploadAutoAnswerRecording reads it and swaps in
     * a new recording each time it sends a chunk.
     */
    private File autoAnswerFile;
    /**
     * Built by answerCall for meeting and smart modes as the number, a dash and the current
     * milliseconds.
     */
    String sessionId;
    private MediaPlayer playbackPlayer;
    String playFilePath;
    int playDuration;
    private Voice2text lastPlayedVoice;
    LContact transferContact;
    String transferNumber;

    String cachePath;
    File recordFile;
    File tempFile;
    boolean extraFlag;
    CallRecordBean callRecord;
    BottomSheetDialog bottomSheet;

    /**
     * Type stored in the call log: 1 for outgoing, 2 for incoming and 3 for an incoming call that
     * ended before it was connected; a float return reuses the value passed in k_type.
     */
    int callLogType;
    /**
     * Byte position in autoAnswerFile from which the next upload starts; answerCall sets it back
     * to 0 when a call is answered.
     */
    private int recordOffset = 0;

    /**
     * 50,000 ms, so an outgoing call that neither rings nor connects within 50 seconds runs
     * CallFailRunnable.
     */
    private final long TIMEOUT_INTERVAL = 50000;
    /**
     * 5,000 ms between transcript uploads, used as the delay of message 7 in scheduleVoiceUpload.
     */
    private final long TEXT_PLAY_INTERVAL = 5000;
    AdapterVoiceText voiceAdapter;


    /**
     * Which bottom layout is active: 0 plain call, 1 incoming ringing page, 2 keypad shown, 3
     * speaker on; answer, playback and transfer logic branch on it.
     */
    int displayMode;

    Voice2text clickedVoice;
    private LContact contact;

    private ProximitySensor.ProximityListener proximityListener = new CallProximityListener(this);

    private View.OnTouchListener touchListener = new CallTouchListener(this);

    // message ids are handled by CallHandler
    Handler callHandler = new CallHandler(this);

    private MediaPlayer.OnCompletionListener completionListener = new VoicePlayCompletionListener(this);

    private View.OnClickListener voiceTagListener = new VoiceItemClickListener(this);


    /**
     * Removes this activity from CoreHub listeners; registerEvents adds it, and only while it is
     * added do call events reach handleUIEvent.
     */
    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    public void registerEvents() {
        CoreHub.getInstance().addListener(this);
    }


    //    布局的初始化
    @Override
    protected int getLayoutId() {
        return R.layout.activity_call2;
    }

    @Override
    protected void initContent() {
        // Hides the title bar of the base activity and routes touches on the touch-cover view to
        // CallTouchListener.
        setTitleVisible(false);
        setStatusBarStyle();

        viewTouch.setOnTouchListener(touchListener);

    }

    @Override
    protected void setStatusBarColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and flags are set before super.onCreate because Android requires
        // requestWindowFeature before content is added; the flags let the call screen appear over
        // the lock screen, dismiss the keyguard and run full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Orientation is locked to ignore the sensor on every device brand except the one named in
        // the check.
        if (!Build.BRAND.equalsIgnoreCase("archos")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        // Helpers are built before initCall, which starts the proximity sensor and calls voiceCore
        // at once, so this order must be kept.
        wakeLockHelper = new WakeLockHelper();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        contactManager = ContactManager.getInstance();
        app = WApplication.getInstance();
        proximitySensor = new ProximitySensor(app, proximityListener);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        coreHub = CoreHub.getInstance();
        voiceCore = VoiceCore.getInstance(this);
        voiceEngine = VoiceCore.getInstance(this).getGIPSVoiceEngine();
        initCall();

        // Clears the app's push notifications when the call screen opens.
        JPushInterface.clearAllNotifications(WApplication.getInstance().getApplicationContext());
    }


    @Override
    protected void onDestroy() {
        // Teardown removes the pending timeout first, so it cannot fire on a destroyed activity.
        if (timeoutRunnable != null) {
            getHandler().removeCallbacks(timeoutRunnable);
        }
        AppUtils.cancelMissedNotification();

        hideVoiceText();
        stopMediaPlayer();
        stopVoicePlayback();
        // Marks the call session as closed for the application under the contact name.
        app.setPendingSession(contactName, STATE_CLOSED);

        // When the float window is showing, the call goes on there, so the call, wake lock and
        // proximity sensor are left running; otherwise the call is ended if finishCall has not run
        // yet.
        if (!FloatMonkController.getInstance().isFloatShowing()) {
            if (!callEnded) {
                endCall(SipConfig.reasonNormalEnd);
            }
            wakeLockHelper.setWakeLockHeld(false);
            proximitySensor.stop();
        }
        cancelTimers();
        // Cancels any answer-submit or record-set request still in flight so their callbacks do
        // not reach this finished activity.
        HttpApi.cancelRequest(setAnswerTag);
        HttpApi.cancelRequest(recordSetTag);
        voiceCore.stopAutoAnswerRecording();
        voiceCore.StopPlayingFileAsMicrophone();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to voiceCore.adjustVolume first and are consumed when it handles them, so
        // the call volume changes instead of the system volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                if (voiceCore.adjustVolume(true)) {
                    return true;
                }
                break;
            }
            // This case has no break, so when adjustVolume returns false control falls into the
            // back-key case and the key is consumed.
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (voiceCore.adjustVolume(false)) {
                    return true;
                }
            }
            // Back is always consumed, so the user leaves the call screen only through the call
            // buttons.
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_HOME:
                // Menu, search and home are consumed while the black overlay view is bound.
                if (viewBlack != null) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Every pause puts the keyguard back that onResume disabled, so the lock screen is only
        // held off while the call screen is in front.
        restoreKeyguard();
    }

    /**
     * When the app goes to the background during a connected call, the call moves to the float
     * window: FloatMonkService shows it with the seconds so far and the call-log type, and
     * onDestroy then keeps the call. Tapping the window comes back through
     * start(context, type, contact, number, nCallType).
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (app.isInBackground() && callState == STATE_CONNECTED && !callEnded) {
            Intent intent = new Intent(this, FloatMonkService.class);
            intent.putExtra("time", elapsedSeconds);
            intent.putExtra("callType", callLogType);
            intent.putExtra("callNum", currentNumber);
            startService(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Disables the keyguard each time the screen comes to the front; see unlockKeyguard for
        // the lazy lock creation.
        unlockKeyguard();
        AppLog.info("CallActivity", "onResume");
    }


    // sends the part of the recording written since the last upload for recognition
    private void uploadAutoAnswerRecording() {
        // No recording file or no file on disk means there is nothing to send; both cases return
        // quietly.
        if (autoAnswerFile == null)
            return;

        if (!autoAnswerFile.exists()) {
            return;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(autoAnswerFile, "r");
            // Reads from recordOffset to the end; for example a 32,000-byte file with recordOffset
            // 0 gives a 32,000-byte array.
            raf.seek(recordOffset);
            byte[] b = new byte[(int) raf.length() - recordOffset];
            raf.read(b);
            // Only a non-empty chunk triggers the rotation: the running recording stops, the old
            // file is kept in lastRecordFile and a new recording replaces autoAnswerFile before
            // the upload.
            if (b.length > 0) {
                voiceCore.stopAutoAnswerRecording();
                lastRecordFile = autoAnswerFile;
                autoAnswerFile = voiceCore.autoAnswerRecord();
                // The bytes go to speech recognition; VoiceTextCallback receives the recognised
                // text for this activity.
                HttpApi.recognizeVoice(new VoiceTextCallback(this), b, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Re-enables the keyguard only if unlockKeyguard disabled it, then flips keyguardEnabled back
     * so a repeated pause does nothing; errors are logged and ignored.
     */
    private void restoreKeyguard() {
        try {
            if (!keyguardEnabled) {
                keyguardLock.reenableKeyguard();
                keyguardEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one second and shows the formatted time, hiding the state text and the marked name so
     * only the clock is visible.
     */
    final void tickCallTime() {
        elapsedSeconds++;
        String timeStr = formatElapsed();
        tvState.setVisibility(View.INVISIBLE);
        tvMarkedName.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(timeStr);
    }


    /**
     * Puts the mute state recorded in muteState back on VoiceCore and the mute button.
     */
    final void applyMuteState() {
        if (muteState == 1) {
            muted = true;
            voiceCore.setMute(true);
            tvMuteTip.setVisibility(View.VISIBLE);
            imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
        } else if (muteState == 2) {
            voiceCore.setMute(false);
            muted = false;
            imgMute.setImageResource(R.drawable.icon_callpage_mute);
            tvMuteTip.setVisibility(View.INVISIBLE);

        } else {
            muted = true;
            voiceCore.setMute(true);
            tvMuteTip.setVisibility(View.VISIBLE);
            imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
        }
    }


    /**
     * Flips muted and records the choice in muteState, 1 for muted and 2 for unmuted, before
     * telling VoiceCore.
     */
    private void toggleMute() {
        muted = !muted;
        if (muted) {
            muteState = 1;
            imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
            tvMuteTip.setVisibility(View.VISIBLE);
        } else {
            muteState = 2;
            imgMute.setImageResource(R.drawable.icon_callpage_mute);
            // The mute label text is set only on the unmute branch.
            tvMute.setText("静音");
            tvMuteTip.setVisibility(View.INVISIBLE);
        }
        voiceCore.setMute(muted);
        AppLog.trace("muteBeforReply==" + muteState);
    }


    /**
     * Flips the speaker flag and sets displayMode to 3 or 0 to match; the audio manager is fetched
     * again if it is missing.
     */
    private void toggleSpeaker() {
        speakerOn = !speakerOn;
        AppLog.info("CallActivity", "speakerOn:" + speakerOn);
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (speakerOn) {
            imgLouder.setImageResource(R.drawable.icon_callpage_speaker_pressed);
            displayMode = 3;
            try {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                // The current voice-call volume is saved before anything changes; volume is raised
                // to the stream maximum only when the speaker was off before.
                mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            displayMode = 0;
            imgLouder.setImageResource(R.drawable.icon_callpage_speaker);
            try {

                // Volume and mode are restored only if the speaker is really on, so a second off
                // does not overwrite the volume again.
                if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mediaVolume, 0);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows or hides the DTMF keypad; the pad row is shown only while the keypad is hidden, and on
     * hide displayMode returns to 3 or 0 according to speakerOn.
     */
    private void toggleKeyboard() {


        if (rlCallKeyboard.getVisibility() == View.GONE) {
            displayMode = 2;
            rlBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            rlCallKeyboard.setVisibility(View.VISIBLE);
            tvHidepad.setVisibility(View.VISIBLE);
            if (rlPad.getVisibility() == View.VISIBLE) {
                rlPad.setVisibility(View.GONE);
            }
        } else {
            rlCallKeyboard.setVisibility(View.GONE);
            tvHidepad.setVisibility(View.GONE);
            rlBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (speakerOn) {
                displayMode = 3;
            } else {
                displayMode = 0;
            }
            if (rlPad.getVisibility() == View.GONE) {
                rlPad.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Opens the transcript panel; recording and the upload loop start only when the call is
     * connected, otherwise only the panel is shown.
     */
    private void showVoiceText() {

        rlVoicetext.setVisibility(View.VISIBLE);
        imgVoicetotext.setSelected(true);
        AppLog.warn("CallActivity", "nCallStatu" + callState);
        if (callState == STATE_CONNECTED) {
            autoAnswerFile = voiceCore.autoAnswerRecord();
            scheduleVoiceUpload();
        }
    }

    /**
     * Posts CallFailRunnable on the activity handler to run after TIMEOUT_INTERVAL unless removed
     * earlier.
     */
    final void startTimeout() {
        timeoutRunnable = new CallFailRunnable(this);
        getHandler().postDelayed(timeoutRunnable, TIMEOUT_INTERVAL);
    }


    /**
     * Plays the audio file of playingVoice through the music stream and updates the play flags the
     * adapter shows.
     */
    private void playVoice() {
        try {
            // Clears the playing mark on a different item played before, so only one row shows as
            // playing.
            if (lastPlayedVoice != null && !lastPlayedVoice.equals(playingVoice)) {
                lastPlayedVoice.setPlayStatus(0);
                lastPlayedVoice.setPlaying(false);
                lastPlayedVoice = null;
                voiceAdapter.notifyDataSetChanged();
            }
            if (playbackPlayer != null) {
                playbackPlayer.stop();
                playbackPlayer.release();
            }
            // Blocks the calling thread for 500 ms after releasing the old player and before the
            // new one is built.
            Thread.sleep(500);
            // 创建一个新的Uri对象
            Uri uri = Uri.parse("file://" + playingVoice.getFilePath());
            playbackPlayer = new MediaPlayer();
            playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playbackPlayer.setDataSource(this, uri);
            playbackPlayer.setLooping(false);
            playbackPlayer.prepare();
            playbackPlayer.start();
            playbackPlayer.setOnCompletionListener(completionListener);
            playingVoice.setPlaying(true);
            playingVoice.setPlayStatus(1);
            lastPlayedVoice = playingVoice;
            voiceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in building, preparing or starting the player resets all playback state
            // through stopVoicePlayback.
            stopVoicePlayback();
        }
    }

    /**
     * Creates a tick task if none exists and schedules it every second after one second, but only
     * while a Timer exists; cancelTimers sets timer to null.
     */
    private void startCallTimer() {
        if (timerTask == null) {
            timerTask = new CallActivity2TickTask(this);
        }
        Log.i("CallActivity", "mTimerTask======" + timerTask);
        if (timer != null) {

            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Stops and releases the shared prompt player and nulls it, so a later playFile builds a fresh
     * one; does nothing when there is no player.
     */
    final void stopMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops the transcript player, clears the play flags of the playing item and forgets both the
     * playing and last-played items before refreshing the list; exceptions are ignored.
     */
    final void stopVoicePlayback() {
        try {
            if (playbackPlayer != null) {
                playbackPlayer.stop();
                playbackPlayer.release();
            }
            playbackPlayer = null;
            if (playingVoice != null) {
                playingVoice.setPlaying(false);
                playingVoice.setPlayStatus(0);
            }
            playingVoice = null;
            lastPlayedVoice = null;
            voiceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Cancels both the task and the Timer; a cancelled Timer cannot be reused, so both fields are
     * nulled and initCall creates new ones.
     */
    private void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The clock is reset here, so the logged duration depends on finishCall running before
        // this method.
        elapsedSeconds = 0;
    }

    /**
     * Only acts while the panel is visible: stops playback and recording, clears the three text
     * lines and the selections, and hides the panel.
     */
    private void hideVoiceText() {
        if (rlVoicetext.getVisibility() == View.VISIBLE) {
            stopVoicePlayback();
            imgVoicetotext.setSelected(false);
            voiceCore.stopAutoAnswerRecording();
            tv1.setText("");
            tv2.setText("");
            tv3.setText("");
            // Removes the pending message 7 that scheduleVoiceUpload posted.
            callHandler.removeMessages(7);
            selectedList.clear();
            rlVoicetext.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current recording chunk and queues message 7 for TEXT_PLAY_INTERVAL later, 5
     * seconds.
     */
    final void scheduleVoiceUpload() {
        uploadAutoAnswerRecording();
        callHandler.sendEmptyMessageDelayed(7, TEXT_PLAY_INTERVAL);
    }

    /**
     * Handler for the answer button shown during automatic modes: clears the mode texts, stops
     * prompts and transcript, unmutes, turns the speaker off and sets answerMode to 1.
     */
    private void answerCallUi() {
        tvCallMode.setText("");
        tvCallModeTip.setText("");
        ivCallAnswer.setVisibility(View.GONE);
        hideVoiceText();
        stopMediaPlayer();
        muted = false;
        voiceCore.setMute(false);
        imgMute.setImageResource(R.drawable.icon_callpage_mute);
        tvMuteTip.setVisibility(View.INVISIBLE);
        voiceCore.setSpeaker(false);
        speakerOn = false;
        imgLouder.setImageResource(R.drawable.icon_callpage_speaker);
        answerMode = 1;
        // When finishOnEnd is set, message 5 is sent at once.
        if (finishOnEnd) {
            callHandler.sendEmptyMessageDelayed(5, 0);
        }
    }

    /**
     * Shows the clock at 00:00 in place of the state text, clears the photo background and starts
     * the per-second timer.
     */
    private void resetCallView() {

        tvState.setVisibility(View.INVISIBLE);
        tvMarkedName.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("00:00");
        ivPhoto.setBackground(null);

        // A TimerTask can be scheduled only once, so scheduling it a second time throws; the
        // exception is caught and logged so the view still resets.
        if (timer != null && timerTask != null) {
            try {
                timer.schedule(timerTask, 1000, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Dismisses the bottom sheet if one was created; safe to call when none was shown.
     */
    final void dismissDialog() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }


    /**
     * Gets the keyguard service and creates the keyguard lock on first use, treating the keyguard
     * as enabled; later calls reuse the lock and disable it only when it is enabled.
     */
    final void unlockKeyguard() {
        try {
            if (keyguardManager == null) {
                keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = keyguardManager.newKeyguardLock("uCaller");
                keyguardEnabled = true;
            }
            if (keyguardEnabled) {
                keyguardLock.disableKeyguard();
                keyguardEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the elapsed seconds as minutes and seconds, widening minutes to three digits from
     * 100 minutes on.
     */
    private String formatElapsed() {
        // For example 125 seconds gives 2 minutes and 5 seconds, shown as 02:05; 6,000 seconds
        // gives 100 minutes, shown as 100:00.
        int minutes = elapsedSeconds / 60;
        int seconds = elapsedSeconds % 60;
        if (minutes < 100) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%03d:%02d", minutes, seconds);
        }
    }

    /**
     * Resets all per-call flags, then reads the launch extras to pick the outgoing, incoming or
     * float-return layout; it finishes the activity at once if no usable number was passed.
     */
    private void initCall() {
        callEnded = false;
        started = false;
        callEndEnabled = true;
        listening = false;
        listenOnly = false;
        transferring = false;
        sendingVoice = false;
        submitOnEnd = false;
        answerMode = 0;
        finishOnEnd = false;
        replyBusy = false;
        voiceBusy = false;
        replyReady = false;
        // Login type 2 shows the extra incoming-call actions and mode texts; any other login type
        // hides them.
        if (UserPrefs.getLoginType() == 2) {
            llGeren.setVisibility(View.VISIBLE);
            rlCallinRefuse.setVisibility(View.VISIBLE);
            rlCallinSaorao.setVisibility(View.VISIBLE);
            rlCallinTurn.setVisibility(View.VISIBLE);
            rlCallinLiuyan.setVisibility(View.VISIBLE);
            rlCallinMetting.setVisibility(View.VISIBLE);
            tvCallMode.setVisibility(View.VISIBLE);
            tvCallModeTip.setVisibility(View.VISIBLE);
        } else {
            llGeren.setVisibility(View.GONE);
            rlCallinRefuse.setVisibility(View.GONE);
            rlCallinSaorao.setVisibility(View.GONE);
            rlCallinTurn.setVisibility(View.GONE);
            rlCallinLiuyan.setVisibility(View.GONE);
            rlCallinMetting.setVisibility(View.GONE);
            tvCallMode.setVisibility(View.GONE);
            tvCallModeTip.setVisibility(View.GONE);
        }
        // Encryption on VoiceCore follows the user preference for each call.
        if (UserPrefs.isEncrypted()) {
            voiceCore.SetEncryption(true);
        } else {
            voiceCore.SetEncryption(false);
        }
        // Start time of the screen; finishCall stores it as the call time in the log.
        startTime = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        currentNumber = bundle.getString("k_number");
        if (TextUtils.isEmpty(currentNumber)) {
            finish();
            return;
        }
        // The number is checked again after the country code is stripped, because stripping can
        // leave it empty.
        currentNumber = AppUtils.stripCountryCode(currentNumber);
        if (TextUtils.isEmpty(currentNumber)) {
            finish();
            return;
        }
        // The area line is hidden when the location text contains the word for unknown or the text
        // null; an empty location leaves the line visible with empty text.
        String area = PhoneLocationDb.getInstance().getLocation(currentNumber);
        if (!TextUtils.isEmpty(area) && (area.contains("未知") || area.contains("null"))) {
            tvArea.setVisibility(View.GONE);
        } else {
            tvArea.setVisibility(View.VISIBLE);
        }
        tvArea.setText(area);
        tvNumber.setText(currentNumber);
        // A contact passed in the extras wins; otherwise the contact list is searched by number,
        // and without a match the number itself is used as the display name.
        contact = (LContact) bundle.getSerializable("k_contact");
        if (contact == null) {
            contact = ContactManager.getInstance().findByNumber(currentNumber);
        }
        if (contact != null) {
            contactName = contact.getName();
            tvName.setText(contactName);
        } else {
            contactName = currentNumber;
            tvName.setText(contactName);
        }

        // Field call log for this session, filled with id, time, number and contact; finishCall
        // builds a separate record when the call ends.
        callLog = new CallLog2();
        long cur = System.currentTimeMillis();
        callLog.setID(String.valueOf(cur));
        callLog.setTime(cur);
        callLog.setNumber(currentNumber);
        callLog.setlContact(contact);
        proximitySensor.start();

        // k_type holds a call state on a normal launch and a call-log type on a float return.
        callState = bundle.getInt("k_type");
        // A fresh Timer and tick task are built for each call; resetCallView schedules them once
        // the call connects.
        timer = new Timer();
        timerTask = new CallActivity2TimerTask(this);
        // Back from the float window the call goes on: k_type holds its call-log type and nCallTime
        // the seconds so far. Outgoing calls start the 50 s timeout and dispatch event 300.
        if (bundle.getBoolean("isFloatReturn")) {
            callLogType = callState;
            elapsedSeconds = bundle.getInt("nCallTime");
            finishAnswering();
        } else if (callState == STATE_OUTGOING) {
            // Outgoing call: logged as type 1, the ringing page is hidden and the state text is
            // shown in place of the clock until the call connects.
            ivPhoto.setBackground(null);
            callLog.setType(1);
            app.setPendingSession(contactName, STATE_OUTGOING);
            displayMode = 0;
            callLogType = 1;
            setRingMode(false);
            startTimeout();
            coreHub.dispatchEvent(300, currentNumber);
            rlCallinpage.setVisibility(View.GONE);
            rlCallPad.setVisibility(View.VISIBLE);
            ivCallAnswer.setVisibility(View.GONE);
            llGeren.setVisibility(View.GONE);
            tvCallMode.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            ivPhoto.setBackgroundResource(R.drawable.icon_callpage_default_photo_bg);
            app.setPendingSession(contactName, STATE_IDLE);
            callLogType = 2;
            tvTime.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.INVISIBLE);
            displayMode = 1;
            setRingMode(true);
            rlCallinpage.setVisibility(View.VISIBLE);
            rlCallPad.setVisibility(View.GONE);

            //获取AI回复
            if (UserPrefs.getLoginType() == 2) {
                // For login type 2 the AI answer templates are fetched while ringing;
                // CallAiResultListener receives them.
                ApiClient.selectAiVoice(new CallAiResultListener(this), "");
            }
        }
        // The transcript list is set up on every path, after the branch above.
        voiceAdapter = new AdapterVoiceText(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyVoce2text.setLayoutManager(linearLayoutManager);
        recyVoce2text.setAdapter(voiceAdapter);
        voiceAdapter.setVoices(voiceList);
        voiceAdapter.setListener(voiceTagListener);
        // Login type 1 asks the server for a tag on this number; other login types keep the
        // marked-name line hidden.
        if (UserPrefs.getLoginType() == 1) {
            ApiClient.queryTag(currentNumber, new CallTagResultListener(this), "");
        } else {
            tvMarkedName.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the screen to the connected layout: shows the pad, stops the outgoing timeout, sets
     * STATE_CONNECTED, turns on the call audio mode and starts the clock.
     */
    private void finishAnswering() {
        if (UserPrefs.getLoginType() == 2) {
            llGeren.setVisibility(View.VISIBLE);
            menuZhuanjie.setVisibility(View.GONE);
            menuAdd.setVisibility(View.VISIBLE);
        } else {
            llGeren.setVisibility(View.GONE);
        }
        rlCallPad.setVisibility(View.VISIBLE);
        rlCallinpage.setVisibility(View.GONE);
        getHandler().removeCallbacks(timeoutRunnable);
        callState = STATE_CONNECTED;
        voiceCore.setAudioMode(true);
        resetCallView();
        rlFour.setVisibility(View.VISIBLE);
        app.setPendingSession(contactName, STATE_CONNECTED);

    }

    /**
     * Ringing on the far side stops the 50 second timeout and moves to STATE_RINGING.
     */
    private void onCallRinging() {
        getHandler().removeCallbacks(timeoutRunnable);
        callState = STATE_RINGING;
    }

    //itemview中的事件在activity中处理好
    final void playClickedVoice() {
        AppLog.trace("getFilePath:" + clickedVoice.getFilePath());
        if (clickedVoice == null || TextUtils.isEmpty(clickedVoice.getFilePath())) {
            return;
        }
        if (playingVoice != null && clickedVoice.getId() == playingVoice.getId()) {
            stopVoicePlayback();
            return;
        }
        playingVoice = clickedVoice;
        playingVoice.setPlayStatus(1);
        voiceAdapter.notifyDataSetChanged();
        playVoice();
    }

    // lists an AI question row under the transcript panel
    final void addQueridview(SelAiResult.SelAiData.QueRowsBean row) {
        TextView view = new TextView(this);
        view.setText(row.getStartWord());
        llText.addView(view);
    }

    /**
     * Asks the server for the text and voice replies of the given type; TextVoiceListCallback
     * keeps the type to know which action asked.
     */
    private void sendQuickReply(int type) {
        ApiClient.selectTextVoice(type, new TextVoiceListCallback(this, type), "");
    }

    /**
     * Loads a prompt file into a new shared player and records its path and length; a failed
     * prepare releases the player and returns without sending any message.
     */
    void playFile(final String filename) {
        AppLog.warn("CallActivity", "filename1==" + filename);
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        playFilePath = filename;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filename);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        playDuration = mediaPlayer.getDuration();
        AppLog.trace(answerMode + "---");
        // While ringing (displayMode 1) the answer mode decides the next step; outside ringing
        // message 10 is always sent at once.
        if (displayMode == 1) {
            AppLog.warn("CallActivity", answerMode + "---");
            if (answerMode != 0) {
                switch (answerMode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        callHandler.sendEmptyMessageDelayed(10, 0);
                        break;
                }
            } else {
                voiceCore.stopRing();
                voiceCore.stopSendRingTone();
                wakeLockHelper.setWakeLockHeld(false);

                callState = STATE_CONNECTED;
                CoreHub.getInstance().dispatchEvent(306, currentNumber);
                callHandler.sendEmptyMessageDelayed(8, 1000);
            }
        } else {
            callHandler.sendEmptyMessageDelayed(10, 0);
        }
    }

    /**
     * Loads a cached AI voice file into the shared player; unlike playFile it continues after a
     * failed prepare and sends message 10 only in answer mode 4.
     */
    void playFileUrl(final String filename) {
        playFilePath = filename;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filename);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playDuration = mediaPlayer.getDuration();
        AppLog.warn("CallActivity", answerMode + "---");
        if (answerMode == 4) {
            callHandler.sendEmptyMessageDelayed(10, 0);
        }
    }


    /**
     * Plays the AI answer of a template row from the local cache at the AI voice folder as
     * oid.wav, or downloads it there first; CallRecordFileCallback gets the expected path.
     */
    void playAiVoice(final SelAiResult.SelAiData.QueRowsBean data) {
        if (data == null) {
            return;
        }

        File path = FileUtils.getAiVoiceDir();
        String fileName = data.getOid() + ".wav";
        String tempPath = path.getPath() + "/" + fileName;
        if (FileUtils.fileExists(tempPath)) {
            playFileUrl(tempPath);

        } else {
            HttpApi.downloadFile(data.getFile(), path.getPath(), fileName, "", new CallRecordFileCallback(this, tempPath));

        }

    }



    /**
     * Returns the local path of the row's voice file at once; when the file is not cached yet, a
     * download is started and the path is returned before that download finishes.
     */
    private String fetchAiVoicePath(final SelAiResult.SelAiData.QueRowsBean data) {
        File path = FileUtils.getAiVoiceDir();
        String fileName = data.getOid() + ".wav";
        String tempPath = path.getPath() + "/" + fileName;
        if (FileUtils.fileExists(tempPath)) {
            return tempPath;
        }
        HttpApi.downloadFile(data.getFile(), path.getPath(), fileName, "", new CallVoiceFileCallback(this));
        return tempPath;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        LContact contact = (LContact) data.getSerializableExtra("k_contact");
        if (contact == null) {
            return;
        }
        String number = contact.getNumber();

        // isListen is read for both requests, so listenOnly follows the latest chooser result.
        listenOnly = data.getBooleanExtra("isListen", false);

        if (requestCode == 11) {
            // Listen-only transfer: a ringing call is answered first, then the screen shows the
            // second party and sends event 374 with the number between two A characters.
            if (listenOnly) {
                if (displayMode == 1) {
                    rlCallinpage.setVisibility(View.GONE);
                    rlCallPad.setVisibility(View.VISIBLE);
                    answerCall(1);
                }
                llGeren.setVisibility(View.GONE);
                imgVoicetotext.setImageResource(R.drawable.selector_callpage_reply);
                tvTurn.setText("快捷回复");
                rlInfo2.setVisibility(View.VISIBLE);
                tvName2.setText(contact.getName());
                tvNumber2.setText(number);
                tvCallMode.setText("旁听中");
                ivCallAnswer.setVisibility(View.GONE);
                tvCallModeTip.setText("");
                // muted is cleared so that toggleMute flips it to true and records muteState 1;
                // the mute tip is then hidden again.
                muted = false;
                listening = true;
                toggleMute();
                tvMuteTip.setVisibility(View.INVISIBLE);
                String area = PhoneLocationDb.getInstance().getLocation(number);
                if (!TextUtils.isEmpty(area) && (area.contains("未知") || area.contains("null"))) {
                    tvArea2.setVisibility(View.GONE);
                } else {
                    tvArea2.setVisibility(View.VISIBLE);
                }
                tvArea2.setText(area);
                replyReady = true;
                CoreHub.getInstance().dispatchEvent(374, "A" + number + "A");
                showDefaultLoadingDialog("正在转接中，请稍后");
                // Message 16 follows 2 seconds after the loading dialog is shown.
                callHandler.sendEmptyMessageDelayed(16, 2000);
                hideVoiceText();

            } else if (displayMode == 1) {
                transferContact = contact;
                transferNumber = number;
                voiceCore.stopRing();
                voiceCore.stopSendRingTone();
                wakeLockHelper.setWakeLockHeld(false);
                voiceCore.setMute(true);
                callState = STATE_CONNECTED;
                CoreHub.getInstance().dispatchEvent(306, currentNumber);
                showDefaultLoadingDialog("转接中，请稍后");
                callHandler.sendEmptyMessageDelayed(15, 2000);
            } else {
                showTransferToast(contact);
                String sipPayload = "*" + number + "*";
                CoreHub.getInstance().dispatchEvent(374, sipPayload);
            }

        } else if (requestCode == 22) {
            llGeren.setVisibility(View.GONE);
            imgVoicetotext.setImageResource(R.drawable.selector_callpage_reply);
            tvTurn.setText("快捷回复");
            rlInfo2.setVisibility(View.VISIBLE);
            tvName2.setText(contact.getName());
            tvNumber2.setText(number);
            tvCallMode.setText("三方通话中");
            ivCallAnswer.setVisibility(View.GONE);
            tvCallModeTip.setText("");
            listening = true;
            String area = PhoneLocationDb.getInstance().getLocation(number);
            if (!TextUtils.isEmpty(area) && (area.contains("未知") || area.contains("null"))) {
                tvArea2.setVisibility(View.GONE);
            } else {
                tvArea2.setVisibility(View.VISIBLE);
            }
            tvArea2.setText(area);
            replyReady = true;
            CoreHub.getInstance().dispatchEvent(374, "A" + number + "A");
            hideVoiceText();

        }

    }

    @OnClick({R.id.iv_call_end, R.id.iv_call_d_zero, R.id.iv_call_d_one, R.id.iv_call_d_two,
            R.id.iv_call_d_three, R.id.iv_call_d_four, R.id.iv_call_d_five, R.id.iv_call_d_six,
            R.id.iv_call_d_seven, R.id.iv_call_d_eight, R.id.iv_call_d_nine, R.id.iv_call_d_star,
            R.id.iv_call_d_pound, R.id.rl_call, R.id.menu_voicetotext, R.id.menu_reply, R.id.menu_louder,
            R.id.menu_mute, R.id.menu_zhuanjie, R.id.menu_add, R.id.menu_contacts, R.id.menu_dial,
            R.id.tv_hidepad, R.id.iv_call_answer, R.id.iv_back2call, R.id.rl_callin_refuse, R.id.rl_callin_endcall,
            R.id.rl_callin_answer,
            R.id.rl_callin_liuyan,
            R.id.rl_callin_metting,
            R.id.rl_callin_saorao,
            R.id.rl_callin_turn,
            R.id.rl_call_blackview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_call:
            case R.id.rl_call_blackview:
                break;
            case R.id.iv_back2call:
                hideVoiceText();
                break;
            case R.id.iv_call_end:/*单呼接听界面或保持的挂断键*/
                // In listen-only mode ending asks for confirmation first because it ends all
                // calls; otherwise the call ends at once with the normal reason.
                if (listenOnly) {
                    CustomDialog.createAlertDialog(this, "提示", "挂断后将终止所有通话", "取消",
                            null, "确定", new EndAllCallsClickListener(this), false);
                } else {
                    endCall(SipConfig.reasonNormalEnd);
                }
                break;
            case R.id.menu_voicetotext:       /*传呼界面转文字按钮*/
                // Before connection the voice-to-text button only shows a wait toast.
                if (callState == STATE_CONNECTED) {
                    // After a listen or add-call result this button sends a quick reply, subject
                    // to the fast-click guard and the listen-only block.
                    if (replyReady) {
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        if (listenOnly) {
                            ToastUtil.showToast("旁听中，该功能不可使用");
                            return;
                        }
                        sendQuickReply(SelTextVoiceResult.TYPE_REPLY);
                        return;
                    }
                    // Answer mode 2 blocks the transcript panel; otherwise the button toggles the
                    // panel.
                    if (answerMode == 2) {
                        ToastUtil.showToast("留言接听模式，此功能禁用");
                        return;
                    }
                    if (rlVoicetext.getVisibility() == View.VISIBLE) {
                        hideVoiceText();
                    } else {
                        showVoiceText();
                    }
                } else {
                    ToastUtil.showToast("接通中，请稍后");
                }
                break;
            case R.id.menu_zhuanjie:
                // With a preset transfer number in the preferences, the call is transferred at
                // once; otherwise the contact chooser opens with request 11.
                if (UserPrefs.getTurnCallType() == 1 && !TextUtils.isEmpty(UserPrefs.getTurnCallNumber())) {
                    String sipPayload = "*" + UserPrefs.getTurnCallNumber() + "*";
                    CoreHub.getInstance().dispatchEvent(374, sipPayload);
                    ToastUtil.showToast("已将通话转接给 " + UserPrefs.getTurnCallNumber());
                } else {
                    Intent intent = new Intent(this, ChooseContactActivity.class);
                    intent.putExtra(ChooseContactActivity.EXTRA_TYPE, ChooseContactActivity.TYPE_TURN_CALL);
                    startActivityForResult(intent, 11);
                }
                break;
            case R.id.menu_mute:
                if (listenOnly) {
                    ToastUtil.showToast("旁听中，该功能不可使用");
                    return;
                }
                // Mute cannot be changed while a voice reply is being sent, so the mute state
                // stays as the sending code left it.
                if (sendingVoice || replyBusy || voiceBusy) {
                    ToastUtil.showToast("语音发送中，请稍后");
                    return;
                }
                toggleMute();
                break;
            case R.id.menu_louder:
                toggleSpeaker();
                break;
            case R.id.menu_reply:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (listenOnly) {
                    ToastUtil.showToast("旁听中，该功能不可使用");
                    return;
                }
                // A reply request is not sent again while a reply or voice send is still busy.
                if (voiceBusy || replyBusy) return;
                sendQuickReply(SelTextVoiceResult.TYPE_REPLY);
                break;
            case R.id.menu_add:
                Intent intent = new Intent(this, ChooseContactActivity.class);
                intent.putExtra(ChooseContactActivity.EXTRA_TYPE, ChooseContactActivity.TYPE_ADD_CALL);
                startActivityForResult(intent, 22);
                break;
            case R.id.menu_contacts:
                // Sends answer value 2 when the contacts button is selected and 1 when it is not;
                // the request uses setAnswerTag so onDestroy can cancel it.
                HttpApi.submitAnswer(currentNumber, menuContacts.isSelected() ? 2 : 1,
                        new ContactsMenuCallback(this), setAnswerTag);
                break;
            case R.id.menu_dial:
            case R.id.tv_hidepad:
                if (listenOnly) {
                    ToastUtil.showToast("旁听中，该功能不可使用");
                    return;
                }
                toggleKeyboard();
                break;

            case R.id.iv_call_d_two:    //2
                appendDigit("2");
                break;
            case R.id.iv_call_d_three:  //3
                appendDigit("3");
                break;
            case R.id.iv_call_d_four:   //4
                appendDigit("4");
                break;
            case R.id.iv_call_d_five:   //5
                appendDigit("5");
                break;
            case R.id.iv_call_d_six:    //6
                appendDigit("6");
                break;
            case R.id.iv_call_d_seven:  //7
                appendDigit("7");
                break;
            case R.id.iv_call_d_eight:  //8
                appendDigit("8");
                break;
            case R.id.iv_call_d_nine:   //9
                appendDigit("9");
                break;
            case R.id.iv_call_d_star:   //*
                appendDigit("*");
                break;
            case R.id.iv_call_d_zero:   //0
                appendDigit("0");
                break;
            case R.id.iv_call_d_one:    //1
                appendDigit("1");
                break;
            case R.id.iv_call_d_pound:  //#
                appendDigit("#");
                break;
            case R.id.iv_call_answer:
                answerCallUi();
                break;
            case R.id.rl_callin_saorao:
                if (AppUtils.isFastClick()) {
                    return;
                }
                answerMode = 0;
                sendQuickReply(SelTextVoiceResult.TYPE_SAORAO);
                break;
            case R.id.rl_callin_refuse:
                if (AppUtils.isFastClick()) {
                    return;
                }
                answerMode = 0;
                sendQuickReply(SelTextVoiceResult.TYPE_REFUSE);
                break;
            case R.id.rl_callin_answer:
                rlCallinpage.setVisibility(View.GONE);
                rlCallPad.setVisibility(View.VISIBLE);
                // The answer button acts on displayMode: 0 restarts the clock, 1 answers in normal
                // mode and 2 hides the keypad.
                switch (displayMode) {
                    case 0:
                        cancelTimers();
                        startCallTimer();
                        break;
                    case 1:
                        answerCall(1);
                        break;
                    case 2:
                        toggleKeyboard();
                        break;
                }
                break;
            case R.id.rl_callin_endcall:
                endCall(SipConfig.reasonNormalEnd);
                break;
            case R.id.rl_callin_turn:
                // Transfer from the ringing page with a preset number answers the call muted, sets
                // transferring and leaves the actual transfer to message 15 two seconds later.
                if (UserPrefs.getTurnCallType() == 1 && !TextUtils.isEmpty(UserPrefs.getTurnCallNumber())) {
                    voiceCore.stopRing();
                    voiceCore.stopSendRingTone();
                    wakeLockHelper.setWakeLockHeld(false);
                    voiceCore.setMute(true);
                    callState = STATE_CONNECTED;
                    CoreHub.getInstance().dispatchEvent(306, currentNumber);
                    transferring = true;
                    showDefaultLoadingDialog("转接中，请稍后");
                    transferNumber = UserPrefs.getTurnCallNumber();
                    callHandler.sendEmptyMessageDelayed(15, 2000);
                } else {
                    Intent intent2 = new Intent(this, ChooseContactActivity.class);
                    intent2.putExtra(ChooseContactActivity.EXTRA_TYPE, ChooseContactActivity.TYPE_TURN_CALL);
                    startActivityForResult(intent2, 11);
                }
                break;
            case R.id.rl_callin_liuyan:
                // This button answers in smart mode 4, and the next one answers in meeting mode 3.
                answerCall(4);
                break;
            case R.id.rl_callin_metting:
                answerCall(3);
                break;
        }
    }

    /**
     * Toast with the transfer target's name and number; ignored when no contact is given.
     */
    void showTransferToast(LContact contact) {
        if (contact == null) {
            return;
        }
        ToastUtil.showToast("已将通话转接给 " + contact.getName() + "(" + contact.getNumber() + ")");
    }

    //定义按键
    private void appendDigit(String digit) {
        String strPhoneNumber = tvNumber.getText().toString();
        // For example 123 becomes 123-4 on the first digit and 123-45 on the next, since a dash is
        // then already present.
        if (strPhoneNumber.contains("-")) {
            tvNumber.setText(strPhoneNumber + digit);
        } else {
            tvNumber.setText(strPhoneNumber + "-" + digit);
        }
        tvDTMF.setText(digit);
        voiceCore.playKeyTone(digit.charAt(0));

        coreHub.dispatchEvent(305, digit);
    }

    /**
     * Hangs up from this side: stops ringing for an unanswered incoming call, sends event 303,
     * leaves call audio mode and records the call.
     */
    void endCall(int reason) {
        AppLog.warn("CallActivity", "nCallStatu" + callState);
        if (callState == STATE_IDLE) {
            voiceCore.stopRing();
            wakeLockHelper.setWakeLockHeld(false);
        }
        CoreHub.getInstance().dispatchEvent(303, null);
        voiceCore.setAudioMode(false);

        finishCall(reason);
    }

    //结束电话保存记录
    private synchronized void finishCall(int reason) {
        if (callEnded)
            return;
        callEnded = true;
        tvTime.setText("通话结束");
        // A new log record is built with the duration from the clock and sent with event 101.
        CallLog2 callLog = new CallLog2();
        callLog.setID("" + System.currentTimeMillis());
        callLog.setNumber(currentNumber);
        callLog.setType(callLogType);
        callLog.setDuration(elapsedSeconds);
        callLog.setTime(startTime);
        coreHub.dispatchEvent(101, callLog);
        if (finishOnEnd) {
            callHandler.sendEmptyMessageDelayed(5, 0);
        }
        if (submitOnEnd) {
            HttpApi.submitAnswer(currentNumber, 2, new CallActivityEmptyCallback(this), setAnswerTag);
        }
        // The activity always closes, so onDestroy runs next and sees callEnded set.
        this.finish();
    }

    //    建通成功需要的修改
    private void answerCall(final int mode) {
        rlCallinpage.setVisibility(View.GONE);
        rlCallPad.setVisibility(View.VISIBLE);
        answerMode = mode;
        AppLog.warn("CallActivity", "answerCall() currMode==" + mode);
        // Ringing and the wake lock are stopped only when the call is still in the initial ringing
        // state.
        if (callState == STATE_IDLE) {
            voiceCore.stopRing();
            voiceCore.setAudioMode(false);
            wakeLockHelper.setWakeLockHeld(false);
        }
        CoreHub.getInstance().dispatchEvent(306, null);
        voiceCore.vibrator(true);
        setRingMode(false);
        // The state is set to connected before the switch, and recordOffset goes back to 0 so the
        // first upload starts at the beginning of the new recording.
        callState = STATE_CONNECTED;
        recordOffset = 0;
        app.setPendingSession(contactName, callState);
        resetCallView();
        switch (answerMode) {
            case 1:
                muted = false;
                voiceCore.setMute(false);
                imgMute.setImageResource(R.drawable.icon_callpage_mute);
                voiceCore.setSpeaker(false);
                speakerOn = false;
                imgLouder.setImageResource(R.drawable.icon_callpage_speaker);
                tvCallMode.setText("");
                tvCallModeTip.setText("");
                ivCallAnswer.setVisibility(View.GONE);
                break;
            case 2:
                tvCallMode.setText("留言接听模式中");
                tvCallModeTip.setText("");
                ivCallAnswer.setVisibility(View.VISIBLE);
                // Message mode keeps the answer button and sends message 3 one second later.
                callHandler.sendEmptyMessageDelayed(3, 1000);
                break;
            case 3:
                // Meeting and smart modes mute the user, build the session id, for example
                // 123-1000 for number 123 at 1000 ms, start recording for the transcript and send
                // message 12 or 13 one second later.
                sessionId = currentNumber + "-" + System.currentTimeMillis();
                tvCallMode.setText("会议接听模式");
                tvCallModeTip.setText("对方听不到您讲话，您可听到对方讲话，同时对方的语音将转为文字");
                ivCallAnswer.setVisibility(View.GONE);
                voiceCore.setMute(true);
                tvMuteTip.setVisibility(View.VISIBLE);
                muted = true;
                callHandler.sendEmptyMessageDelayed(12, 1000);
                imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
                if (callState == STATE_CONNECTED) {
                    rlVoicetext.setVisibility(View.VISIBLE);
                    imgVoicetotext.setSelected(true);
                    autoAnswerFile = voiceCore.autoAnswerRecord();
                } else {
                    ToastUtil.showToast("接通中，请稍后");
                }
                break;
            case 4:
                sessionId = currentNumber + "-" + System.currentTimeMillis();
                tvCallMode.setText("智能接听模式");
                tvCallModeTip.setText("对方听不到您讲话，将按照您设置的模板进行自动答复");
                ivCallAnswer.setVisibility(View.VISIBLE);
                voiceCore.setMute(true);
                tvMuteTip.setVisibility(View.VISIBLE);
                muted = true;
                callHandler.sendEmptyMessageDelayed(13, 1000);
                imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
                if (callState == STATE_CONNECTED) {
                    rlVoicetext.setVisibility(View.VISIBLE);
                    imgVoicetotext.setSelected(true);
                    autoAnswerFile = voiceCore.autoAnswerRecord();
                } else {
                    ToastUtil.showToast("接通中，请稍后");
                }
                break;
        }
    }


    /**
     * true starts ringing and holds the wake lock for an incoming call; false only resets
     * displayMode to 0.
     */
    private void setRingMode(boolean ringing) {
        if (ringing) {
            voiceCore.setAudioMode(false);
            wakeLockHelper.setWakeLockHeld(true);
            voiceCore.startRing();
        } else {
            displayMode = 0;
        }
    }


    @Override
    public void handleUIEvent(Object sender, int event, Object object) {
        switch (event) {
            case 307:
                AppLog.warn("CallActivity", "U_CALL_RING");
                onCallRinging();
                break;
            case 306:
                AppLog.warn("CallActivity", "U_CALL_OK");
                finishAnswering();
                break;
            case 22:
                cancelTimers();
                tvTime.setText("通话结束");
                endCall(SipConfig.reasonRejected);
                break;
            case 304:
                AppLog.warn("CallActivity", "U_CALL_END" + callEndEnabled + callState);
                if (callEndEnabled) {
                    // Event 304 must carry an Integer reason; the cast fails on anything else.
                    handleCallEnd(((Integer) object).intValue());
                } else {
                    // While ending is disabled the end is retried through CallEndDelayedRunnable 2
                    // seconds later.
                    callHandler.postDelayed(new CallEndDelayedRunnable(this), 2000);
                }
                break;
        }
    }


    /**
     * Handles an end reported by the far side or the network; the pending timeout is removed
     * before the callEnded check, so it is removed even when the call was already recorded.
     */
    private synchronized void handleCallEnd(int reason) {
        AppLog.warn("CallActivity", "resultCode:" + reason + "--" + callState);
        getHandler().removeCallbacks(timeoutRunnable);
        if (callEnded)
            return;
        voiceCore.setAudioMode(false);
        // An incoming call that ends while still ringing is logged as missed, type 3, and the
        // missed-call count rises.
        if (callState == STATE_IDLE) {
            AppLog.warn("CallActivity", "1");
            if (callState != STATE_CONNECTED) {
                callState = STATE_ENDED;
                callLogType = 3;
                UserPrefs.incrementMissedCall();
            }
            wakeLockHelper.setWakeLockHeld(false);
            voiceCore.stopRing();
            finishCall(reason);
        } else if (reason == SipConfig.reasonNormalEnd) {
            AppLog.warn("CallActivity", "2");
            finishCall(reason);
        } else {
            AppLog.warn("CallActivity", "3");
            // The reason is looked up in SipConfig.statusMessages; without an entry the generic
            // failure text plus the numeric code is shown, for example code 7 shown after the
            // label.
            String message = SipConfig.statusMessages.get(reason);
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.call_fail_message) + "\n编号：" + reason;
            }
            cancelTimers();
            tvTime.setText("呼叫终止");
            CustomDialog.createAlertDialog(this, getString(R.string.dialog_top_tip), message, null, null, "确定",
                    new CallFailDialogListener(this), false);

        }
    }

    /**
     * Opens the screen as an incoming call (STATE_IDLE) from the application context; an empty
     * number is ignored.
     */
    public static void startCall(String number, LContact contact) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        launchCallScreen(null, STATE_IDLE, contact, number);
    }

    /**
     * Asks the server first through selectStopByOid; CallRouteCallback keeps the context, contact
     * and number for the dial that follows.
     */
    private static void routeCall(final Context context, final LContact contact, final String number) {
        ApiClient.selectStopByOid(new CallRouteCallback(context, contact, number), "");
    }

    public static void start(Context context, LContact contact, String number) {
        // 0 is PERMISSION_GRANTED, so any other value asks for RECORD_AUDIO first and
        // AudioPermissionCallback continues with the number and contact.
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
            XXPermissions.with(context)
                    .permission("android.permission.RECORD_AUDIO")
                    .request(new AudioPermissionCallback(context, number, contact));
        } else {
            dialNumber(context, number, contact);
        }
    }

    /**
     * Checks in order: network, SIP registration, empty number, emergency number and an active
     * float-window call, and stops at the first failure with a toast or dialog.
     */
    static void dialNumber(Context context, String number, LContact contact) {
        if (!NetworkUtil.checkNetwork(context)) {
            return;
        }
        // When SIP is not registered, event 13 is sent after the toast.
        if (!SipEngine.peekInstance().isRegistered()) {
            ToastUtil.showToast("连接断开，请重新登录");
            CoreHub.getInstance().dispatchEvent(13, null);
            return;
        }

        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("号码不能为空");
            return;
        }
        if (AppUtils.isEmergencyNumber(number)) {
            ToastUtil.showToast("该号码不支持");
            return;
        }
        if (number.length() < 1) {
            CustomDialog.createAlertDialog(context, "提示", "暂不支持此号码，请使用本机拨打", "取消", null, "本机拨打",
                    new ShowMessageClickListener(context, number), false);
            return;
        }
        if (FloatMonkController.getInstance().isFloatShowing()) {
            ToastUtil.showToast("请先结束当前通话");
            return;
        }
        // Login type 2 dials through routeCall; other login types open the outgoing screen
        // directly.
        if (UserPrefs.getLoginType() == 2) {
            routeCall(context, contact, number);
        } else {
            launchCallScreen(context, STATE_OUTGOING, contact, number);
        }
    }

    /**
     * Builds the launch extras that initCall reads: k_type, k_number and k_contact.
     */
    public static void launchCallScreen(Context context, int type, LContact contact, String number) {
        if (context == null) {
            // A null context falls back to the application context.
            context = WApplication.getInstance().getApplicationContext();
        }
        Bundle b = new Bundle();
        b.putInt("k_type", type);
        b.putString("k_number", number);
        b.putSerializable("k_contact", contact);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(context, CallActivity2.class);
        // FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a
        // non-activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reopens a call running in the float window; isFloatReturn makes initCall take type as the
     * call-log type and go straight to the connected layout.
     */
    public static void start(Context context, int type, LContact contact, String number, int nCallType) {
        if (context == null) {
            context = WApplication.getInstance().getApplicationContext();
        }
        Bundle b = new Bundle();
        b.putInt("k_type", type);
        b.putString("k_number", number);
        b.putSerializable("k_contact", contact);
        b.putBoolean("isFloatReturn", true);
        // The last parameter is stored as nCallTime, which initCall loads into elapsedSeconds, so
        // callers pass the seconds already elapsed.
        b.putInt("nCallTime", nCallType);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(context, CallActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
