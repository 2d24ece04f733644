/*
 * Runs one conversation screen: it shows stored and live messages, sends text, images and video,
 * and plays voice messages. initContent reads the intent extras, resolves the contact, and derives
 * receiverId by removing the UserPrefs.getOuterNumber() prefix from receiverNumber; it then wires
 * the list adapter and listeners and posts the first load. Outgoing messages are built as UMsgLog
 * objects and broadcast through CoreHub as event 333, which handleUIEvent also receives and adds
 * to allMsgs and the adapter. Three lists hold messages: pendingMsgs waits to be shown, loadedMsgs
 * feeds the adapter, and allMsgs is searched for status updates, previews and neighbours. Voice
 * playback shares mediaPlayer, playingMsg, lastPlayedMsg and the playbackTicker runnable, and
 * stopVoice or the completion listener resets them.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.GlideImageLoader;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.common.KeyboardResizeHelper;
import com.bravaren.lingyang.common.PermissionUtils;
import com.bravaren.lingyang.common.StatusBarUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.emoji.EmojiUtils;
import com.bravaren.lingyang.emoji.KeyItem;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.adapter.ChatMessageAdapter;
import com.bravaren.lingyang.ui.view.ChatInfoListView;
import com.bravaren.lingyang.ui.view.CustomIndicator;
import com.bravaren.lingyang.ui.view.RecordView;
import com.bravaren.lingyang.ui.view.ScrollLayout;

import mlxy.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天界面
 */

public class ChatActivity extends BaseTitleActivity {
    
    /**
     * Tag passed to AppLog for this activity's log lines.
     */
    public static String TAG = "ChatActivity";

    /**
     * Request codes that onActivityResult matches to choose how a picker or camera result is sent.
     */
    public static int REQUEST_CODE_CAMERA = 100;
    public static int REQUEST_CODE_IMAGE = 101;
    public static int REQUEST_CODE_VIDEO = 102;
    
    /**
     * Values of the "type" extra: TYPE_NEW shows the receiver entry row, and any other value reads
     * contact and number from the intent; a missing extra counts as TYPE_CHAT.
     */
    public static int TYPE_NEW = 1;
    public static int TYPE_CHAT = 2;

    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;
    @BindView(R.id.tv_white_title)
    TextView tvWhiteTitle;
    @BindView(R.id.iv_white_right)
    ImageView ivWhiteRight;
    @BindView(R.id.iv_notice)
    ImageView ivNotice; //公告
    @BindView(R.id.chatinfo_msgs)
    ChatInfoListView chatinfoMsgs;
    @BindView(R.id.layout_chat_main)
    LinearLayout layoutChatMain;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et_textcontent)
    EditText etTextcontent;
    @BindView(R.id.tv_voice_on)
    TextView tvVoiceOn;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_take_pic)
    ImageView ivTakePic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    /**
     * Visible only for TYPE_NEW; while it is visible, onViewClicked takes the receiver from
     * etReceiver and requires it to start with "95013".
     */
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    /**
     * Given the contact and receiverId in onViewClicked, and hidden with stopRecord(false) in
     * onPause.
     */
    @BindView(R.id.record_view)
    RecordView recordView;

    /**
     * While this panel is visible the Back key closes it through hideEmojiPanel instead of leaving
     * the screen.
     */
    @BindView(R.id.include_emoji_layout)
    View rlEmoji;
    @BindView(R.id.scroll_viewPager_emoji)
    ScrollLayout scrollViewPagerEmoji;
    @BindView(R.id.indicator_emoji)
    CustomIndicator indicatorEmoji;

    /**
     * receiverNumber with the outer-number prefix removed, used as both the number and the contact
     * id of outgoing messages. If getOuterNumber() returned "88", then "88123" gives "123", and
     * "88" stays "88" because the number must be longer than the prefix.
     */
    private String receiverId;
    private LContact contact;
    ChatMessageAdapter chatAdapter;

    @BindView(R.id.panel_content)
    LinearLayout panelContent;

    private int chatType;
    /**
     * Raw number from the "k_number" extra or typed by the user; incoming messages are matched
     * against it and it is the payload of event 337.
     */
    String receiverNumber;

    /**
     * Handed to chatManager.setCurrentContactId when the activity is destroyed.
     */
    private String chatContactId;
    /**
     * When false, onToolbarClick hides the soft keyboard for the focused view and clears
     * hideKeyboardFlag before opening the picker, camera, voice toggle or dialer.
     */
    boolean keyboardVisible;
    boolean hideKeyboardFlag;
    float touchStartY;
    float touchEndY;
    boolean inputFocused;
    boolean recording;
    Runnable enableVoiceRunnable = new ChatActivityVoiceEnableRunnable(this);

    /**
     * Title text and the back button are set in initContent, so onCreate's call to this does
     * nothing.
     */
    public void initTitleBar() {
    }

    /**
     * 预览聊天中的图片
     */
    final void previewImage() {
        // Gathers the file paths of every type-1 message with a non-empty path, in allMsgs order,
        // then finds clickedMsg's path among them with == and opens the preview at that index. If
        // no entry matches, clickPos stays -1 and nothing opens.
        if (CollectionUtils.isNotEmpty(allMsgs)) {
            LinkedList<String> picpathList = new LinkedList<>();
            int clickPos = -1;
            for (int  i = 0; i < allMsgs.size(); i++) {
                UMsgLog msg = allMsgs.get(i);
                if (msg.getMsgtype() == 1 && !TextUtils.isEmpty(msg.getFilepath())) {
                    picpathList.add(msg.getFilepath());
                }
            }
            if (CollectionUtils.isNotEmpty(picpathList)) {
                for (int i = 0; i < picpathList.size(); i++) {
                    String path = picpathList.get(i);
                    if (path == clickedMsg.getFilepath()) {
                        clickPos = i;
                        break;
                    }
                }
                if (clickPos != -1) {
                    PreviewImageActivity.startPreview(this, picpathList, clickPos);
                }
            }
        }
    }

    /**
     * 播放语音信息
     */
    private void playVoice() {
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        try {
            // A different message that played earlier gets its playing flags and position cleared
            // so its row stops showing progress.
            if (lastPlayedMsg != null && !lastPlayedMsg.equals(playingMsg)) {
                lastPlayedMsg.setPlayStatus(0);
                lastPlayedMsg.setCurrentPlayPosition(0);
                lastPlayedMsg.setPlaying(false);
                lastPlayedMsg = null;
                chatAdapter.notifyDataSetChanged();
            }
            // The previous player is stopped and released before a new one replaces it, so only
            // one MediaPlayer is alive at a time.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Pauses the calling thread for 500 ms before the new player is built.
            Thread.sleep(500);
            Uri url = Uri.parse("file://" + playingMsg.getFilepath());
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, url);
            mediaPlayer.setLooping(false);
            // prepare() is synchronous, so start() and getDuration() below can use the loaded file
            // at once; a missing or unreadable file throws here and lands in the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
            playingMsg.setPlaying(true);
            playingMsg.setPlayStatus(1);
            playingMsg.setCurrentPlayPosition(0);
            // Duration is in milliseconds and becomes the row's progress maximum, matching the
            // millisecond positions that playbackTicker writes.
            playingMsg.setMaxPlayDuration(mediaPlayer.getDuration());
            lastPlayedMsg = playingMsg;
            isPlaying = true;
            chatAdapter.notifyDataSetChanged();
            // Starts the 100 ms progress loop; it stops rescheduling itself once the player is no
            // longer playing.
            getHandler().postDelayed(playbackTicker, 100);
        } catch (Exception ex) {
            audioManager.setMode(originalAudioMode);
            ex.printStackTrace();
        }
    }

    /**
     * Stops and releases the player, clears the playing message's flags, cancels the ticker and
     * refreshes the list. Exceptions are swallowed, and the finally block still restores the audio
     * mode captured in initContent. onPause and a second click on the playing message call it.
     */
    final void stopVoice() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            if (playingMsg != null) {
                playingMsg.setPlaying(false);
                playingMsg.setPlayStatus(0);
                playingMsg.setCurrentPlayPosition(0);
            }
            getHandler().removeCallbacks(playbackTicker);
            playingMsg = null;
            lastPlayedMsg = null;
            isPlaying = false;
            chatAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        } finally {
            if (audioManager != null) {
                audioManager.setMode(originalAudioMode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.warn(TAG, "requestCode:" + requestCode);

        // Two lists are read from the picker result and both must be non-empty. If the text form
        // of images1 contains "video", the whole batch in images is sent as video, otherwise as
        // images.
        if (requestCode == REQUEST_CODE_IMAGE && intent != null) {
            String path = com.lxj.matisse.b_2.a(intent);

            AppLog.warn(TAG, "onActivityResult:" + path);
            List images1 = com.lxj.matisse.b_2.d(intent);
            List images = com.lxj.matisse.b_2.c(intent);
            if (CollectionUtils.isNotEmpty(images) && CollectionUtils.isNotEmpty(images1)) {
                AppLog.warn(TAG, "images1:" + images1.toString());
                AppLog.warn(TAG, "images:" + images.toString());
                this.sendImages(images, images1.toString().contains("video"));
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && intent != null) {
            // Camera result: a single non-empty path is wrapped in a list and sent as an image.
            String path = com.lxj.matisse.b_2.a(intent);
            if (!TextUtils.isEmpty(path)) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                this.sendImages(paths, false);
            }
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK && intent != null) {
            String coverPath = com.lxj.matisse.b_2.a(intent);
            String videoPath = com.lxj.matisse.b_2.b(intent);
            AppLog.warn(TAG, "REQUEST_CODE_CHOOSE:" + coverPath +"---"+videoPath);

            // sendVideo sends nothing unless both paths are non-empty.
            this.sendVideo(videoPath, coverPath);

        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusBar(this);
        KeyboardResizeHelper.assist(this); //系统键盘解决方案
        // Views are bound here, after super.onCreate; initContent and the listeners depend on
        // these bound fields.
        ButterKnife.bind(this);
        // Kept in a field because onDestroy uses it.
        chatManager = MessageLogManager.getInstance();
        CoreHub.getInstance().dispatchEvent(330, null);
        initTitleBar();
    }

    MessageLogManager chatManager;

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; afterwards the message lists are cleared and set to null so
        // they are not kept after the activity ends.
        chatManager.setCurrentContactId(chatContactId);

        super.onDestroy();
        if (allMsgs != null) {
            allMsgs.clear();
            allMsgs = null;
        }
        if (pendingMsgs != null) {
            pendingMsgs.clear();
            pendingMsgs = null;
        }
        if (loadedMsgs != null) {
            loadedMsgs.clear();
            loadedMsgs = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the emoji panel open closes the panel and consumes the key; otherwise the
        // default Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && rlEmoji.getVisibility() == View.VISIBLE) {
            this.hideEmojiPanel(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Compares receiverId with the new "contactId" extra. For the same conversation only the
        // default handling runs; for a different one the intent is replaced, allMsgs and
        // loadedMsgs are emptied, and initContent rereads the extras and posts a fresh load.
        if (!receiverId.equals(intent.getStringExtra("contactId"))) {
            super.onNewIntent(intent);
            setIntent(intent);
            if (allMsgs != null && allMsgs.size() > 0) {
                allMsgs.clear();
            }
            if (loadedMsgs != null && loadedMsgs.size() > 0) {
                loadedMsgs.clear();
            }
            this.initContent();
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Turns the speaker off, restores the original audio mode and stops any playback so no
        // audio continues while paused.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(originalAudioMode);
            this.stopVoice();
        }
        // Detaching the hold-to-talk listener keeps a recording from starting while paused;
        // onResume attaches it again.
        tvVoiceOn.setOnTouchListener(null);
        if (recordView != null) {
            recordView.setVisibility(View.GONE);
            recordView.stopRecord(false);
        }

        isLoadingHistory = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the listener removed in onPause.
        tvVoiceOn.setOnTouchListener(voiceTouchListener);
    }

    /**
     * Every toolbar button passes the network check and the fast-click guard. In text-only mode
     * the button goes straight to onToolbarClick. Otherwise the receiver number is checked with
     * ApiClient, and ChatCheckExistCallback receives the clicked view.
     */
    @OnClick({R.id.iv_pic, R.id.iv_take_pic,
            R.id.iv_video, R.id.iv_face, R.id.iv_send, R.id.iv_notice,
            R.id.iv_voice, R.id.iv_white_right})
    public void onViewClicked(View view) {
        //网络判断
        if (!NetworkUtil.checkNetwork(this)) return;
        if (AppUtils.isFastClick()) {
            return;
        }

        // New-message form: an empty receiver shows a toast and stops, as does one that does not
        // start with "95013".
        if (rlReceiver.getVisibility() == View.VISIBLE) {
            receiverNumber = etReceiver.getText().toString();
            if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                ToastUtil.showToast("请输入收信人");
                return;
            } else {
                if (!etReceiver.getText().toString().startsWith("95013")) {
                    ToastUtil.showToast("请输入95013开头的号码");
                    return;
                }
            }
            receiverNumber = etReceiver.getText().toString();
        }

        if (onlySendText) {
            this.onToolbarClick(view);
            return;
        }

        // Recomputes receiverId the same way initContent does, since in the new-message form the
        // number is only known now.
        receiverId = receiverNumber;
        if (receiverNumber.startsWith(UserPrefs.getOuterNumber()) && receiverNumber.length() > UserPrefs.getOuterNumber().length()) {
            receiverId = receiverNumber.substring(UserPrefs.getOuterNumber().length());
        }
        recordView.setData(contact, receiverId, receiverId);
        String checkNumber = receiverNumber;
        // Numbers shorter than 5 characters get the outer-number prefix before the check; with
        // prefix "88", "123" is checked as "88123". Longer numbers are checked as typed.
        if (!TextUtils.isEmpty(checkNumber) && receiverNumber.length() < 5) {
            checkNumber  = UserPrefs.getOuterNumber() + receiverNumber;
        }
       ApiClient.checkNumberExist(checkNumber, new ChatCheckExistCallback(this, view), "");
    }

    @Override
    public void registerEvents() {
        // Registering with CoreHub is how handleUIEvent receives events; unregisterEvents removes
        // this listener.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected void initContent() {
        // A missing "type" extra falls back to TYPE_CHAT.
        chatType = getIntent().getIntExtra("type", TYPE_CHAT);
        setTitleVisible(false);
        ivWhiteRight.setVisibility(View.VISIBLE);
        ivWhiteRight.setImageResource(R.drawable.selector_chatview_call);

        // Tapping the input posts the scroll-to-bottom task so the newest message stays visible
        // above the keyboard.
        etTextcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //scroll to bottom
                getHandler().post(scrollToBottomTask);
            }
        });

        etTextcontent.setOnFocusChangeListener(inputFocusListener);

        etTextcontent.setOnTouchListener(inputTouchListener);
        ivWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (chatType == TYPE_NEW) {
            tvWhiteTitle.setText("新建消息");
            rlReceiver.setVisibility(View.VISIBLE);
        } else {
            // The contact is looked up three ways in turn: the serialized extra, then the full
            // number, then the number without the outer prefix. The title shows the contact's name
            // when one is found and the raw number otherwise.
            contact = (LContact) getIntent().getSerializableExtra("k_contact");
            receiverNumber = getIntent().getStringExtra("k_number");
            onlySendText = getIntent().getBooleanExtra("onlySendText", false);
            if (contact == null) {
                contact = ContactManager.getInstance().findByNumber(receiverNumber);
            }
            if (contact == null && !TextUtils.isEmpty(receiverNumber) && receiverNumber.startsWith(UserPrefs.getOuterNumber()) && receiverNumber.length() > UserPrefs.getOuterNumber().length()) {
                contact = ContactManager.getInstance().findByNumber(receiverNumber.substring(UserPrefs.getOuterNumber().length(), receiverNumber.length()));
            }
            if (contact != null) {
                tvWhiteTitle.setText(contact.getName());
            } else {
                tvWhiteTitle.setText(receiverNumber);
            }
            rlReceiver.setVisibility(View.GONE);

            receiverId = receiverNumber;
            if (receiverNumber.startsWith(UserPrefs.getOuterNumber()) && receiverNumber.length() > UserPrefs.getOuterNumber().length()) {
                receiverId = receiverNumber.substring(UserPrefs.getOuterNumber().length());
            }
        }
        // Text-only mode hides the voice toggle and the media toolbar, leaving only typed text.
        if (onlySendText) {
            ivVoice.setVisibility(View.GONE);
            panelContent.setVisibility(View.GONE);
        } else {
            ivVoice.setVisibility(View.VISIBLE);
            panelContent.setVisibility(View.VISIBLE);
        }
        eventBus = CoreHub.getInstance();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current mode is captured before any playback so stopVoice, onPause and the
        // completion listener can restore it.
        originalAudioMode = audioManager.getMode();
        tvVoiceOn.setClickable(true);
        tvVoiceOn.setOnTouchListener(voiceTouchListener);

        chatAdapter = new ChatMessageAdapter(this, false);
        chatAdapter.setClickListener(clickListener);
        chatinfoMsgs.setOnTouchListener(chatListTouchListener);
        chatinfoMsgs.setOnRefreshListener(refreshListener);
        chatinfoMsgs.setAdapter(chatAdapter);
        // Dispatched with receiverNumber on opening, and again in handleUIEvent whenever a
        // received message arrives.
        CoreHub.getInstance().dispatchEvent(337, receiverNumber);
        postLoadRunnable();
    }

    float scrollOffset = 0.0f;

    /**
     * Selects the last row. It is posted rather than run directly so the selection happens after
     * pending list updates; input taps post it at once and event 340 posts it after 500 ms.
     */
    Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            chatinfoMsgs.setSelection(chatinfoMsgs.getCount() - 1);
        }
    };

    /**
     * Moves up to MAX_LOAD_COUNT messages from the front of pendingMsgs into the front of
     * loadedMsgs, one at a time, so their order is reversed. With pending [a,b,c], loadedMsgs
     * begins [c,b,a]; with 30 pending, 25 move and 5 remain. The list then keeps the newly shown
     * rows above the old position, one row lower when fromTop is true. It returns false only when
     * nothing is pending.
     */
    final boolean loadMore(boolean fromTop) {
        int count = 0;
        if (pendingMsgs.size() > 0) {
            count = pendingMsgs.size();
            if (count > MAX_LOAD_COUNT) {
                count = MAX_LOAD_COUNT;
            }
            for (int i = 0; i < count; i++) {
                UMsgLog msgLog = pendingMsgs.remove(0);
                loadedMsgs.add(0, msgLog);
            }
            chatAdapter.setMessages(loadedMsgs);
            if (fromTop) {
                chatinfoMsgs.setSelection(count + 1);
            } else {
                chatinfoMsgs.setSelection(count);
            }
            return true;
        }
        return false;
    }

    /**
     * While the player is playing, copies its position in milliseconds into playingMsg every 100
     * ms and refreshes the rows. Once playback ends or the player is cleared it stops
     * rescheduling, and an exception from a released player also ends the loop.
     */
    Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            if (playingMsg != null && mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        int secs = mediaPlayer.getCurrentPosition();
                        playingMsg.setCurrentPlayPosition(secs);
                        chatAdapter.notifyDataSetChanged();
                        getHandler().postDelayed(this, 100);
                    }
                } catch (Exception ex) {
                }
            }
        }
    };


    /**
     * Copies the status of msg onto the first allMsgs entry whose id matches, then refreshes once.
     * A null msg or no match changes nothing.
     */
    private void updateMessageStatus(UMsgLog msg) {
        if (msg == null) {
            return;
        }
        for (UMsgLog chatlog : allMsgs) {
            if (chatlog.matchID(msg.getId())) {
                chatlog.setStatus(msg.getStatus());

                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Holds at most one player, replaced in playVoice and released and nulled by stopVoice or on
     * completion.
     */
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private int originalAudioMode;
    private CoreHub eventBus;
    /**
     * The message being played. It is package-private so the click handling and the ticker share
     * it. onVoiceItemClick compares its id to decide between starting and stopping playback.
     */
    UMsgLog playingMsg;
    /**
     * The previous message, whose display flags are cleared when another message starts or when
     * completion finds no playingMsg.
     */
    private UMsgLog lastPlayedMsg;
    private boolean isPlaying;

    /**
     * Acts only while the emoji panel is visible. With showImme the panel's visibility is left as
     * is, and after 200 ms the input takes focus and the keyboard is forced open. Without it the
     * panel is hidden. Both paths use resize mode and scroll to the last row.
     */
    public void hideEmojiPanel(boolean showImme) {
        if (rlEmoji.getVisibility() == View.VISIBLE) {
            if (showImme) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                Runnable delayPop = new Runnable() {
                    @Override
                    public void run() {
                        etTextcontent.requestFocus();
                        etTextcontent.requestFocusFromTouch();
                        etTextcontent.setCursorVisible(true);
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(etTextcontent, InputMethodManager.SHOW_FORCED);
                    }
                };
                etTextcontent.postDelayed(delayPop, 200);
            } else {
                rlEmoji.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            chatinfoMsgs.setSelection(chatinfoMsgs.getCount() - 1);
        }
    }

    /**
     * Text-only mode is set when the contact is local and the passed number is non-empty and does
     * not start with "95013". When a contact is given, "k_number" is then overwritten with the
     * contact's own number, so the text-only test used the passed number.
     */
    public static void start(Context context, LContact contact, String contactId, String number) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("k_contact", contact);
        intent.putExtra("contactId", contactId);
        intent.putExtra("k_number", number);
        if (contact != null && contact.isLocal() && !TextUtils.isEmpty(number) 
                && !number.startsWith("95013")) {
            intent.putExtra("onlySendText", true);
        }

        intent.putExtra("type", TYPE_CHAT);
        if (contact != null) {
            intent.putExtra("k_contact", contact);
            intent.putExtra("k_number", contact.getNumber());
        }
        context.startActivity(intent);
    }

    @Override
    public void handleUIEvent(Object sender, int command, Object tag) {
        switch (command) {
            // Only messages matching receiverNumber are taken: each goes to the front of allMsgs
            // and is appended through the adapter. A received one also re-dispatches 337 and
            // scrolls to the end.
            case 333:
                if (tag != null) {
                    UMsgLog msg = (UMsgLog) tag;
                    if (msg.matchContactUid(receiverNumber)) {
                        AppLog.trace(msg.getContactId() +"---"+receiverNumber);

                        allMsgs.add(0, msg);
                        chatAdapter.addMessage(msg);
                        if (msg.isRecv()) {
                            CoreHub.getInstance().dispatchEvent(337, receiverNumber);
                            chatinfoMsgs.setSelection(chatinfoMsgs.getCount() - 1);
                        }
                    }
                }
                break;
            case 335:
                if (tag != null) {
                    // A status change is applied to the matching message in allMsgs.
                    updateMessageStatus((UMsgLog) tag);
                }
                break;
            case 340:
                // Clears the loading flag and scrolls to the end after 500 ms, giving the list
                // time to take the loaded rows.
                isLoadingHistory = false;
                getHandler().postDelayed(scrollToBottomTask, 500);
                break;
            case 342:
                if (tag != null) {
                    // The local contact shadows the field, and this.contact must be non-null here.
                    // Events 342 and 343 copy a single property onto the open contact.
                    LContact contact = (LContact) tag;
                    if (contact != null) {
                        this.contact.setMsgTopTime(contact.getMsgTopTime());
                    }
                }
                break;
            case 343:
                if (tag != null) {
                    LContact contact = (LContact) tag;
                    if (contact != null) {
                        this.contact.setNoDisturbing(contact.isNoDisturbing());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信
     * @param text
     */
    public void sendText(String text, boolean signature) {
        // Builds an outgoing message with a fresh id, receiverId as number and contact id, status
        // 0, and msgtype 4 with a signature or 5 without. The input is cleared before dispatch.
        // Only the signature path dispatches 339; if that throws, the status becomes 2. Event 333
        // is then both dispatched and notified so this screen and other listeners see the message.
        final long currentTime = System.currentTimeMillis();
        final UMsgLog msg = new UMsgLog();
        msg.setId(UMsgLog.generateMsgId());
        msg.setNumber(this.receiverId);
        msg.setlContact(contact);
        msg.setContactId(receiverId);
        msg.setTime(currentTime);
        if (signature) {
            msg.setMsgtype(4);
        } else {
            msg.setMsgtype(5);
        }
        msg.setType(4);
        msg.setSender(UserPrefs.getUserId());
        msg.setContent(text);
        etTextcontent.setText("");
        try {
            msg.setStatus(0);
            if (signature) {
                eventBus.dispatchEvent(339, msg);
            }
            etTextcontent.setTextKeepState("");
        } catch (Exception ex) {
            msg.setStatus(2);
        }
        CoreHub.getInstance().dispatchEvent(333, msg);
        CoreHub.getInstance().notifyListeners(333, msg);
        chatinfoMsgs.setSelection(chatinfoMsgs.getCount() - 1);
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Playback already cleared by stopVoice leaves playingMsg null; then only the earlier
            // message's row is reset.
            if (playingMsg == null) {
                if (lastPlayedMsg != null) {
                    lastPlayedMsg.setPlaying(false);
                    lastPlayedMsg.setPlayStatus(0);
                    lastPlayedMsg.setCurrentPlayPosition(0);
                    chatAdapter.notifyDataSetChanged();
                }
                return;
            }
            playingMsg.setPlaying(false);
            playingMsg.setPlayStatus(0);
            playingMsg.setCurrentPlayPosition(0);
            lastPlayedMsg = null;
            chatAdapter.notifyDataSetChanged();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
            } catch (Exception ex) {
            } finally {
                // Runs even if stopping or releasing throws, restoring the original audio mode and
                // turning the speakerphone back on.
                audioManager.setMode(originalAudioMode);
                audioManager.setSpeakerphoneOn(true);
            }
        }
    };

    /**
     * Same as the other start, except the caller sets text-only mode directly.
     */
    public static void start(Context ctx, LContact contact, String contactId, String number, boolean sendText) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("k_contact", contact);
        intent.putExtra("contactId", contactId);
        intent.putExtra("k_number", number);
        intent.putExtra("onlySendText", sendText);

        intent.putExtra("type", TYPE_CHAT);
        // As in the other overload, a given contact overrides the passed number with its own.
        if (contact != null) {
            intent.putExtra("k_contact", contact);
            intent.putExtra("k_number", contact.getNumber());
        }
        ctx.startActivity(intent);
    }

    /**
     * Carries only the type: with TYPE_NEW, initContent shows the receiver entry row and no
     * contact or number is read.
     */
    public static void start(Context ctx, int type) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    private void insertEmoji(KeyItem expression) {
        if (expression == null) {
            return;
        }
        // The cursor position is where emoji are inserted and where deletion works backward from.
        int cursor = etTextcontent.getSelectionStart();
        Editable editable = etTextcontent.getEditableText();
        // Delete key: if the character before the cursor is ']', everything from the last '['
        // before the cursor up to the cursor goes as one token. "hi[smile]" with the cursor at 9
        // deletes 2..9 and leaves "hi". Otherwise a single character is removed, and an empty text
        // or cursor 0 is left alone.
        if (expression.isDelete()) {
            String content = etTextcontent.getText().toString();
            if (!TextUtils.isEmpty(content) && cursor > 0) {
                content = content.substring(0, cursor);
                if (content.charAt(cursor - 1) == ']') {
                    int from = content.lastIndexOf('[');
                    if (from != -1) {
                        editable.delete(from, cursor);
                    }
                } else {
                    editable.delete(cursor - 1, cursor);
                }
            }
        } else {
            // The expression's text is inserted with an ImageSpan covering its whole length, so
            // the field draws the image while the text keeps the bracketed value that the delete
            // branch removes as one token.
            ImageSpan image = EmojiUtils.createExpressionSpan(expression.code, 0);
            SpannableString spanText = new SpannableString(expression.value);
            spanText.setSpan(image, 0, expression.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            editable.insert(cursor, spanText);
        }
    }

    /**
     * Removes msg from the adapter and both lists first, so the replacement found below is another
     * message. Event 334 then carries the deleted message under "del_log" and its replacement
     * (possibly null) under "replace_log".
     */
    private void deleteMessage(UMsgLog msg, boolean server) {
        chatAdapter.removeMessage(msg);
        loadedMsgs.remove(msg);
        allMsgs.remove(msg);
        HashMap<String, UMsgLog> objMap = new HashMap<String, UMsgLog>(2);
        objMap.put("del_log", msg);
        objMap.put("replace_log", findPreviousMessage(msg));
        eventBus.dispatchEvent(334, objMap);
    }

    /**
     * Scans allMsgs in order, ignoring other contacts' messages and any with an equal time. The
     * first remaining same-contact entry decides the result: if it is older it is returned, and if
     * it is newer the result is null. With msg at time 200, a first entry at 150 is returned,
     * while one at 250 gives null even if older entries follow.
     */
    private UMsgLog findPreviousMessage(UMsgLog msg) {
        if (msg == null) {
            return null;
        }
        UMsgLog nextMsgLog = null;
        for (UMsgLog msgLog : allMsgs) {
            if (!msgLog.matchContactUid(msg.getContactId())) {
                continue;
            }
            if (msgLog.getTime() > msg.getTime()) {
                break;
            } else if (msgLog.getTime() < msg.getTime()) {
                nextMsgLog = msgLog;
                break;
            }
        }
        return nextMsgLog;
    }

    UMsgLog clickedMsg;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A message row's content carries its adapter position as the view tag.
            switch (view.getId()) {
                // The clicked row's message goes into clickedMsg, which onVoiceItemClick and
                // previewImage both read; voice messages play and type-1 messages open the image
                // preview.
                case R.id.rl_chat_content:
                    clickedMsg = (UMsgLog) chatAdapter.getItem((Integer) view.getTag());
                    if (clickedMsg.isVoice()) {
                        onVoiceItemClick();
                    } else if (clickedMsg.getMsgtype() == 1) {
                        previewImage();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Upper bound on how many pending messages one pull-to-refresh reveals.
     */
    private static int MAX_LOAD_COUNT = 25;
    int pageSize = 100;

    /**
     * Messages not yet shown; loadMore takes them from index 0.
     */
    ArrayList<UMsgLog> pendingMsgs = new ArrayList<UMsgLog>(64);
    /**
     * Exactly what the adapter receives in loadMore's setMessages call.
     */
    private ArrayList<UMsgLog> loadedMsgs = new ArrayList<UMsgLog>(32);
    /**
     * Full conversation list searched by updateMessageStatus, previewImage and
     * findPreviousMessage; live messages from event 333 are inserted at index 0.
     */
    ArrayList<UMsgLog> allMsgs = new ArrayList<UMsgLog>();
    private ArrayList<UMsgLog> tempMsgs = new ArrayList<>();
    
    /**
     * Set from the "onlySendText" extra. When true, toolbar clicks skip the number check, and send
     * goes through ApiClient.sendShortMessage instead of sendText.
     */
    private boolean onlySendText = false;

    private View.OnTouchListener chatListTouchListener = new ChatActivityListTouchListener(this);
    private View.OnFocusChangeListener inputFocusListener = new ChatActivityInputFocusListener(this);
    private View.OnTouchListener inputTouchListener = new ChatActivityInputTouchListener(this);

    void onToolbarClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic: {
                if (!keyboardVisible) {
                    AppUtils.hideKeyboard(ChatActivity.this, ChatActivity.this.getCurrentFocus());
                    hideKeyboardFlag = false;
                }
                // The picker built by these calls returns its result to onActivityResult under
                // REQUEST_CODE_IMAGE.
                com.lxj.matisse.e_2 creator = com.lxj.matisse.b_2.a(this).a(com.lxj.matisse.c_2.ofAll());
                creator.a(true);
                creator.b(9);
                creator.a(new GlideImageLoader());
                creator.a(REQUEST_CODE_IMAGE);
                break;
            }
            case R.id.iv_take_pic:
                // Without the camera permission, a request with code 179 is made instead of
                // opening the camera.
                if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                    if (!keyboardVisible) {
                        AppUtils.hideKeyboard(ChatActivity.this, ChatActivity.this.getCurrentFocus());
                        hideKeyboardFlag = false;
                    }
                    com.lxj.matisse.b_2.a(this).a(com.lxj.matisse.a_2.Image).a(REQUEST_CODE_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},179);
                }
                break;
            case R.id.iv_video: {
                // Its result comes back under REQUEST_CODE_VIDEO, which onActivityResult handles
                // only with RESULT_OK.
                com.lxj.matisse.e_2 creator = com.lxj.matisse.b_2.a(this).a(com.lxj.matisse.a_2.Video);
                creator.c(true);
                creator.a(REQUEST_CODE_VIDEO);
                break;
            }
            case R.id.iv_face:
                ToastUtil.showToast("暂未开通，敬请期待");
                break;
            case R.id.iv_notice:
                ToastUtil.showToast("暂未开通，敬请期待");
                break;
            case R.id.iv_voice:
                if (!keyboardVisible) {
                    AppUtils.hideKeyboard(ChatActivity.this, ChatActivity.this.getCurrentFocus());
                    hideKeyboardFlag = false;
                }
                // Toggles between the typed input and the hold-to-talk label, switching the icon
                // to match the mode shown.
                if (etTextcontent.getVisibility() == View.VISIBLE) {
                    etTextcontent.setVisibility(View.GONE);
                    tvVoiceOn.setVisibility(View.VISIBLE);

                    ivVoice.setImageResource(R.drawable.selector_chatview_menu);

                } else {
                    etTextcontent.setVisibility(View.VISIBLE);
                    etTextcontent.requestFocus();
                    tvVoiceOn.setVisibility(View.GONE);

                    ivVoice.setImageResource(R.drawable.selector_chatview_voice);

                }
                break;
            case R.id.iv_send:
                // A blank input is rejected after trimming, but the 249 limit counts the untrimmed
                // text: 249 characters plus one trailing space is 250 and is refused.
                if (TextUtils.isEmpty(etTextcontent.getText().toString().trim())) {
                    ToastUtil.showToast("发送内容不能为空");
                    return;
                }
                if (etTextcontent.getText().length() > 249) {
                    ToastUtil.showToast("发送内容最长249字");
                    return;
                }
                // Text-only sends go to ApiClient with ChatSendCallback and do not clear the input
                // here, while the other path builds a local message through sendText.
                if (onlySendText) {
                    ApiClient.sendShortMessage(receiverNumber, etTextcontent.getText().toString().trim(), new ChatSendCallback(this), "");
                } else {
                    this.sendText(etTextcontent.getText().toString().trim(), true);
                }

                break;

            case R.id.iv_white_right:
                if (!keyboardVisible) {
                    AppUtils.hideKeyboard(ChatActivity.this, ChatActivity.this.getCurrentFocus());
                    hideKeyboardFlag = false;
                }
                // Opens MainActivity on its dial pad with this conversation's number filled in.
                Intent dialIntent = new Intent(this, MainActivity.class);
                dialIntent.putExtra("number", receiverNumber);
                dialIntent.putExtra("dial_pad_page", true);
                startActivity(dialIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Attached in initContent and onResume, and removed in onPause.
     */
    private View.OnTouchListener voiceTouchListener = new ChatActivityVoiceTouchListener(this);

    final void onVoiceItemClick() {
        // Needs a voice message with a file path. Clicking the message that is already playing
        // stops it. Otherwise it becomes playingMsg; status 4 is changed to 3 and broadcast as
        // 335, which handleUIEvent applies to allMsgs, before playback starts.
        if (clickedMsg.isVoice() && !TextUtils.isEmpty(clickedMsg.getFilepath())) {
            if (playingMsg != null && clickedMsg.getId().equals(playingMsg.getId())) {
                this.stopVoice();
                return;
            }

            playingMsg = clickedMsg;
            if (playingMsg.getStatus() == 4) {
                playingMsg.setStatus(3);
                chatAdapter.notifyDataSetChanged();
                CoreHub.getInstance().dispatchEvent(335, clickedMsg);
            }
            this.playVoice();
        }
    }

    /**
     * Cleared on pause and when event 340 arrives.
     */
    boolean isLoadingHistory;
    private ChatInfoListView.OnRefreshListener refreshListener = new ChatInfoListView.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // Pulling at the top reveals older pending messages. When none remain, loadMore
            // returns false and the refresh indicator is ended here.
            if (!loadMore(true)) {
                chatinfoMsgs.onRefreshComplete();
            }
        }
    };

    final void checkCameraPermission() {
        if (!NetworkUtil.checkNetwork(this)) return;
    }

    /**
     * After a 50 ms delay, the conversation's stored messages are loaded (ChatLoadRunnable) and
     * the list is positioned at its end.
     */
    private void postLoadRunnable() {
        Runnable loadMessage = new ChatLoadRunnable(this);
        getHandler().postDelayed(loadMessage, 50);
    }

    /**
     * getDuration() after a synchronous prepare() gives the length in milliseconds. If prepare
     * throws an IOException, the duration is left unset. The player is released either way.
     */
    private static void setVideoDuration(UMsgLog msg, String path) {
        try {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
                msg.setDuration(player.getDuration());
            } finally {
                player.release();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each file is copied into the photo directory under a name made from a timestamp and the user
     * id, and sent as its own message. Timestamps are made strictly increasing: three files in the
     * same millisecond 1000 get 1000, 1001 and 1002, so names and times stay distinct. A failed
     * copy is only logged, and the message still points at the target path.
     */
    private void sendImages(List<String> paths, boolean isVideo) {
        if (CollectionUtils.isEmpty(paths)) {
            return;
        }
        long lastTime = 0;
        for (String path : paths) {
            long currentTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = currentTime;
            String fileName = currentTime + UserPrefs.getUserId();
            String targetPath = FileUtils.getPhotoDir() + "/" + fileName + ".png";
            try {
                FileUtils.copyFile(path, targetPath);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            UMsgLog msg = new UMsgLog();
            msg.setId(UMsgLog.generateMsgId());
            msg.setNumber(receiverId);
            msg.setlContact(contact);
            msg.setContactId(receiverId);
            msg.setTime(currentTime);
            // Videos get msgtype 3, type 8 and a duration read from the copy; images get msgtype 1
            // and type 6.
            if (isVideo) {
                msg.setMsgtype(3);
                msg.setType(8);
                msg.setContent(targetPath);
                setVideoDuration(msg, targetPath);
            } else {
                msg.setMsgtype(1);
                msg.setType(6);
                msg.setContent(targetPath);
            }
            msg.setFilepath(targetPath);
            msg.setSender(UserPrefs.getUserId());
            etTextcontent.setText("");
            try {
                msg.setStatus(0);
                // Same sending sequence as sendText: status 0, event 339, status 2 if that throws,
                // then event 333 both dispatched and notified.
                eventBus.dispatchEvent(339, msg);
                etTextcontent.setTextKeepState("");
            } catch (Exception ex) {
                msg.setStatus(2);
            }
            CoreHub.getInstance().dispatchEvent(333, msg);
            CoreHub.getInstance().notifyListeners(333, msg);
        }
        // Scrolls once after the whole batch rather than per message.
        chatinfoMsgs.setSelection(chatinfoMsgs.getCount() - 1);
    }

    private void sendVideo(String videoPath, String content) {
        // Both the video path and the cover path must be non-empty. The video is copied into the
        // video directory as an .mp4 named from the time and user id, and the cover path becomes
        // the message content.
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(content)) {
            long currentTime = System.currentTimeMillis();
            String fileName = currentTime + UserPrefs.getUserId();
            String targetPath = FileUtils.getVideoDir() + fileName + ".mp4";
            try {
                FileUtils.copyFile(videoPath, targetPath);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            UMsgLog msg = new UMsgLog();
            msg.setId(UMsgLog.generateMsgId());
            msg.setNumber(receiverId);
            msg.setlContact(contact);
            msg.setContactId(receiverId);
            msg.setTime(currentTime);
            msg.setMsgtype(3);
            msg.setFilepath(targetPath);
            msg.setType(8);
            msg.setSender(UserPrefs.getUserId());
            msg.setContent(content);
            // The duration is read from the copied file, so a failed copy leaves it unset.
            setVideoDuration(msg, targetPath);
            etTextcontent.setText("");
            try {
                msg.setStatus(0);
                eventBus.dispatchEvent(339, msg);
                etTextcontent.setTextKeepState("");
            } catch (Exception ex) {
                msg.setStatus(2);
            }
            CoreHub.getInstance().dispatchEvent(333, msg);
            CoreHub.getInstance().notifyListeners(333, msg);
        }
    }

}
