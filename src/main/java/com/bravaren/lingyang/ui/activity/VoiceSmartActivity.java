/*
 * Runs a voice assistant screen. onCreate creates the Baidu ASR event manager, startRecognition
 * and stopRecognition send it start and stop commands, and final results come back through
 * onEvent. A recognised call phrase is cut down to a name and searched in local contacts. Each
 * match, the number of matches or a canned reply is appended to the messages list, shown in the
 * RecyclerView and spoken through SpeechManager. Replies that arrive as CoreHub UI events take the
 * same path, and onDestroy cancels recognition and releases the speech resources.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AsrParamsBuilder;
import com.bravaren.lingyang.common.json.JsonUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.VoiceResult;
import com.bravaren.lingyang.http.bean.VoiceSmartMsg;
import com.bravaren.lingyang.speech.SpeechManager;
import com.bravaren.lingyang.ui.adapter.AdapterVoiceSmartMsgs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jaygoo.widget.wlv.WaveLineView;

import org.json.JSONObject;
import mlxy.utils.CollectionUtils;

/**
 * 语音智能
 */

public class VoiceSmartActivity extends BaseTitleActivity implements EventListener {

    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.recycler_msgs)
    RecyclerView recyclerMsgs;
    @BindView(R.id.view_wav)
    WaveLineView viewWav;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_wav)
    ImageView ivWav;

    /**
     * Created in onCreate and used until onDestroy, which cancels recognition and unregisters this
     * activity as its listener.
     */
    private EventManager eventManager;
    /**
     * 离线语法文件
     */
    protected boolean kwsEnabled = false;

    protected StringBuffer resultBuffer;

    /**
     * Conversation shown by the adapter; the code here only appends entries, and
     * notifyDataSetChanged follows each round of appends.
     */
    private ArrayList<VoiceSmartMsg> messages = new ArrayList<>();
    private AdapterVoiceSmartMsgs adapter;
    private String TAG = VoiceSmartActivity.class.getSimpleName();
    private SpeechManager speechManager;
    private boolean autoScroll = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_smart;
    }

    @Override
    public void registerEvents() {
        // Adds this activity as a CoreHub listener; unregisterEvents removes the same instance.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected void initContent() {
        setTitleVisible(false);
        ivStart.setClickable(true);
        // Touches on the start button go to the touch listener built from this activity; the click
        // route in onViewClicked takes no action for this button.
        ivStart.setOnTouchListener(touchListener);
        adapter = new AdapterVoiceSmartMsgs(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMsgs.setLayoutManager(llm);
        recyclerMsgs.setAdapter(adapter);
        // The adapter gets the messages list once here; later additions in showContacts and
        // addReplyMessage go into this list and are then signalled with notifyDataSetChanged.
        adapter.setMessages(messages);
        resultBuffer = new StringBuffer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
        //百度语音识别
        eventManager = EventManagerFactory.create(this, "asr");
        eventManager.registerListener(this);
        if (kwsEnabled) {
            loadWakeUpGrammar();
        }
        // Requests a Baidu voice token with an empty second argument; the reply goes to a callback
        // that is given this activity.
        ApiClient.getBaiduVoiceToken(new VoiceSmartTokenCallback(this), "");
        speechManager = SpeechManager.getInstance();
        // SpeechManager is a shared instance set up with this activity's handler; it speaks every
        // message added by showContacts and addReplyMessage.
        speechManager.init(this, handler3);
    }

    /**
     * 动态申请权限
     */
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        ArrayList<String> toApplyList = new ArrayList<>();

        // Only permissions not yet granted are collected, and the system request is made only when
        // at least one is missing, so nothing is asked when everything is already granted.
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        // tmpList is sized to the list, so toArray fills this array rather than allocating
        // another.
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewWav.c();
        //百度识别释放资源
        eventManager.send("asr.cancel", "{}", null, 0, 0);
        if (kwsEnabled) {
            unloadWakeUpGrammar();
        }
        eventManager.unregisterListener(this);
        if (speechManager != null) {
            speechManager.release();
            speechManager = null;
        }
    }

    /**
     * 加载 baidu_speech_grammar.bsg
     */
    private void loadWakeUpGrammar() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("decoder", 2);
        params.put("grammar", "assets://baidu_speech_grammar.bsg");
        eventManager.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
    }

    final void startRecognition() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        if (kwsEnabled) {
            params.put("decoder", 2);
        }
        // Volume events are turned off. The map is serialised only after putParams, so any entries
        // it adds are included in the asr.start JSON.
        params.put("accept-audio-volume", false);
        AsrParamsBuilder builder = new AsrParamsBuilder(getApplicationContext(), new VoiceSmartResultHandler(this), kwsEnabled);
        builder.putParams(params);
        String json = new JSONObject(params).toString();
        eventManager.send("asr.start", json, null, 0, 0);
        AppLog.warn(TAG, "输入参数：" + json);
    }

    final void stopRecognition() {
        AppLog.warn(TAG, "停止识别：ASR_STOP");
        eventManager.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 移除离线唤醒词
     */
    private void unloadWakeUpGrammar() {
        eventManager.send("asr.kws.unload", null, null, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 此处为android 6.0以上动态授权的回调，用户自行实现。
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String log = "";
        // log holds the raw params JSON, or stays empty when params is null or empty; this string
        // is what gets parsed below.
        if (params != null && !params.isEmpty()) {
            log += params;
        }
        // Only asr.partial events whose params contain origin_result are parsed; every other event
        // is only logged at the end.
        if (name.equals("asr.partial")) {
            if (params != null && params.contains("origin_result")) {
                VoiceResult result = JsonUtils.fromJson(log, VoiceResult.class);
                if (result != null && result.getError() == 0) {
                    // Interim results are ignored; only a final_result with error 0 produces a
                    // reply.
                    if (result.getResult_type().equals("final_result")) {
                        String bestResult = result.getBest_result();//给XX打电话
                        if (TextUtils.isEmpty(bestResult) == false && bestResult.length() > 4 && bestResult.contains("打电话")) {
                            // For 给张三打电话, 给 is at index 0 and the last 打电话 at 3, so the name
                            // becomes substring(1, 3) = 张三. Without 给, indexTo is -1, so 小明打电话
                            // gives substring(0, 2) = 小明. When 给 comes after 打电话, the whole phrase
                            // is searched unchanged. The phrase must be longer than four
                            // characters to get here.
                            int indexCall = bestResult.lastIndexOf("打电话");
                            int indexTo = bestResult.indexOf("给");
                            if (indexTo < indexCall) {
                                bestResult = bestResult.substring(indexTo + 1, indexCall);//小明打电话给张三
                            }
                            showContacts(bestResult);
                        } else if (TextUtils.isEmpty(bestResult) == false && bestResult.equals("退出")) {
                            finish();
                        } else if (TextUtils.isEmpty(bestResult) == false && (bestResult.equals("小天小天") || bestResult.equals("星河星河"))) {
                            addReplyMessage("嗯，我在，请长按按钮说话");
                        } else {
                            addReplyMessage("您可以这样说：给小明打电话");
                        }
                    }

                }
            }
        }
        // Every event is logged, whether or not it was handled above.
        AppLog.warn(TAG, "name:" + name + "\nparams:" + params + "\noffset:" + offset);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_close, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the start button has no action here; only iv_close finishes the activity.
            case R.id.iv_start:
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Searches local contacts by the spoken name; when the search finds no contacts, a 暂无对应联系人
     * reply is added instead.
     */
    private void showContacts(String name) {
        ArrayList<LContact> contacts = ContactManager.getInstance().searchLocalContacts(name);
        if (CollectionUtils.isNotEmpty(contacts)) {
            llTips.setVisibility(View.GONE);
            // One match adds a single contact entry and speaks a fixed phrase. Several matches add
            // a count message followed by one entry per non-null contact, and the spoken count
            // also counts any null entries.
            if (contacts.size() == 1) {
                LContact contact = contacts.get(0);
                VoiceSmartMsg smartMsg = new VoiceSmartMsg();
                smartMsg.setTime(System.currentTimeMillis());
                smartMsg.setName(contact.getName());
                smartMsg.setNumber(contact.getNumber());
                smartMsg.setType(VoiceSmartMsg.TYPE_RIGHT);
                messages.add(smartMsg);
                speechManager.speak("找到对应联系人");
                adapter.notifyDataSetChanged();

            } else {
                String msg = "为您找到" + contacts.size() + "个联系人";
                VoiceSmartMsg contactMsg = new VoiceSmartMsg();
                contactMsg.setTime(System.currentTimeMillis());
                contactMsg.setContent(msg);
                contactMsg.setType(VoiceSmartMsg.TYPE_RIGHT);
                messages.add(contactMsg);
                for (LContact contact : contacts) {
                    if (contact != null) {
                        VoiceSmartMsg smartMsg = new VoiceSmartMsg();
                        smartMsg.setTime(System.currentTimeMillis());
                        smartMsg.setName(contact.getName());
                        smartMsg.setNumber(contact.getNumber());
                        smartMsg.setType(VoiceSmartMsg.TYPE_RIGHT);
                        messages.add(smartMsg);
                    }
                }
                speechManager.speak(msg);
                adapter.notifyDataSetChanged();
            }
            // Once there are more than five messages, the list scrolls so that the fifth-from-last
            // message sits at the top; with 8 messages that is position 3, so positions 3 to 7
            // follow it.
            if (messages.size() > 5) {
                ((LinearLayoutManager)recyclerMsgs.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 5,0);
            }
        } else {
            addReplyMessage("暂无对应联系人");
        }
    }

    /**
     * Adds a TYPE_LEFT text message, unlike the TYPE_RIGHT contact entries. It hides the tips
     * panel, speaks the text and applies the same last-five scroll as showContacts.
     */
    private void addReplyMessage(String msg) {
        llTips.setVisibility(View.GONE);
        VoiceSmartMsg contactMsg = new VoiceSmartMsg();
        contactMsg.setTime(System.currentTimeMillis());
        contactMsg.setContent(msg);
        contactMsg.setType(VoiceSmartMsg.TYPE_LEFT);
        messages.add(contactMsg);
        adapter.notifyDataSetChanged();
        speechManager.speak(msg);
        if (messages.size() > 5) {
            ((LinearLayoutManager)recyclerMsgs.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 5,0);
        }
    }

    @Override
    public void handleUIEvent(Object sender, int event, Object data) {
        switch (event) {
            // 更新语音助手回复消息
            case 801:
                // Null data is ignored; otherwise the data is cast to String and used as the reply
                // text.
                if (data != null) {
                    String msg = (String) data;
                    addReplyMessage(msg);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Package-private, so other classes in this package can read and write these fields.
     */
    boolean speaking;
    float touchDownX;
    float touchDownY;
    /**
     * Created with this activity and passed to SpeechManager.init in onCreate; as a field
     * initialiser, it already exists when onCreate runs.
     */
    private Handler handler3 = new VoiceSmartHandler(this);

    /**
     * Also a field initialiser, so it is ready when initContent attaches it to ivStart.
     */
    private View.OnTouchListener touchListener = new VoiceSmartTouchListener(this);
}
