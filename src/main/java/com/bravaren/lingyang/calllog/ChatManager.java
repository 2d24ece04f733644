package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.json.JsonUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.GetUnreadMsgResult;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.UploadMsgResultBean;
import com.calbevex.yunhuabao.commons.EncodeUtil;
import com.calbevex.yunhuabao.core.SipCoreHandler;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Sends the user's chat messages to the server (core event 339) and pulls the ones kept there
 * while the app was away (345). A text goes up as form fields (MessageUploadCallback); a picture,
 * voice or video as the file's bytes with its fields in the query (CallLogUploadCallback). On
 * success those callbacks tell the peer over SIP (370) and mark the message sent (335).
 */
public class ChatManager {
    private static final String TAG = "ChatManager";
    private static ChatManager instance;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void sendLog(UMsgLog log) {
        if (!log.isMediaFile()) {
            HttpApi.postParams(HttpApi.getBaseUrl() + "api/v1/message/send",
                    ApiClient.userParams("receiver", log.getNumber(), "msgtype", log.getMsgtype() + "", "content", log.getContent()),
                    TAG, new MessageUploadCallback(this, log), UploadMsgResultBean.class);
            return;
        }
        CallLogUploadCallback callback = new CallLogUploadCallback(this, log);
        byte[] data;
        try (RandomAccessFile file = new RandomAccessFile(log.getFilepath(), "r")) {
            data = new byte[(int) file.length()];
            file.readFully(data);
        } catch (IOException e) {
            callback.onError(e.toString());
            return;
        }
        String url = HttpApi.buildUrl(HttpApi.getBaseUrl() + "api/v1/message/upload?",
                ApiClient.userParams("receiver", log.getNumber(), "msgtype", log.getMsgtype() + "", "duration", log.getDuration() + ""));
        HttpApi.uploadBytes(url, data, TAG, callback, UploadMsgResultBean.class);
    }

    /**
     * Each unread item holds the SIP MESSAGE body the sender sent (Base64 of the SipMsg JSON, see
     * MessageAgent); it is handled as if it had just arrived over SIP.
     */
    public void fetchUnreadMsgs() {
        HttpApi.getWithTag(HttpApi.buildUrl(HttpApi.getBaseUrl() + "api/v1/message/unread?", ApiClient.userParams()), TAG,
                new ResultCallback<GetUnreadMsgResult>() {
                    @Override
                    public void onSuccess(GetUnreadMsgResult result) {
                        if (result == null || result.getItem() == null) {
                            return;
                        }
                        for (GetUnreadMsgResult.ItemBean item : result.getItem()) {
                            try {
                                SipMsg msg = JsonUtils.fromJson(new String(EncodeUtil.decode(item.getSipMessage())), SipMsg.class);
                                msg.setNumber(item.getFromUser());
                                SipCoreHandler.getInstance(CoreHub.getInstance()).onMessageReceived(msg);
                            } catch (RuntimeException e) {
                                AppLog.warn(TAG, "bad unread message " + item.getMsgid() + ": " + e);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        AppLog.warn(TAG, "fetchUnreadMsgs: " + msg);
                    }
                }, GetUnreadMsgResult.class);
    }
}
