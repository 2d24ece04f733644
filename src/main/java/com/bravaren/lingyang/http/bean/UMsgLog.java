/*
 * Holds one message or log entry and extends BaseResult. Its constants classify an entry in two
 * ways: msgtype (picture, voice, video, text, SMS), which only isMediaFile reads, and type, which
 * pairs a media kind with a direction and drives isPic, isVoice, isTxt, isVideo, isRecv and
 * isSend. Lookup helpers match an entry by search key, number, contact id, message id or sender.
 * The playback fields hold state for voice clips. containKey checks the attached LContact first
 * and tests the number only when no contact is set, so calling setlContact changes how searches
 * behave.
 */
package com.bravaren.lingyang.http.bean;

import android.text.TextUtils;

import app.lib.core.util.RandomStrings;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.data.BaseResult;

public class UMsgLog extends BaseResult {

    public final static int MSY_TYPR_PIC = 1;
    public final static int MSY_TYPR_VOICE = 2;
    public final static int MSY_TYPR_VOIDEO = 3;
    public final static int MSY_TYPR_TXT = 4;
    public final static int MSY_TYPR_TXT_SMS = 5;

    public final static int STATUS_SEND = 0;
    public final static int STATUS_SUCCESS = 1;
    public final static int STATUS_FAIL = 2;
    public final static int STATUS_READ = 3;
    public final static int STATUS_UNREAD = 4;

    public final static int MSG_VOICE_RECV = 1; // 语音
    public final static int MSG_VOICE_SEND = 2;
    public final static int MSG_TXT_RECV = 3; // 文本
    public final static int MSG_TXT_SEND = 4;
    public final static int MSG_PIC_RECV = 5; // 图片
    public final static int MSG_PIC_SEND = 6;
    public final static int MSG_VIDEO_RECV = 7; // 视频
    public final static int MSG_VIDEO_SEND = 8;

    public final static int PLAY_STATUS_IDEL = 0;
    public final static int PLAY_STATUS_PLAYING = 1;
    public final static int PLAY_STATUS_PAUSE = 2;

    /**
     * Marker after the length in a voice message's content; getVoiceDuration returns the part of
     * content before it. It is a mutable static, so changing it changes parsing for every
     * instance.
     */
    public static String VOICE_SUFFIX = "\'\'";

    private static final String LOG_TAG = "UMsgLog";
    /**
     * Entry timestamp; getTime returns it and getShowTime formats it through
     * DateUtil.formatDayAndTime.
     */
    protected long lTime;
    /**
     * Starts as an empty string rather than null, so containNumber and matchSender return false
     * until setNumber stores a value.
     */
    protected String strNumber = "";
    protected int nNumberLogCount;
    protected int nContactLogCount;

    private String sender;

    private String recipient;

    private String filepath;

    private int flag;

    private int familyid;

    private int msgtype;

    private int type;

    private int duration;

    private String content;

    private String id;

    private LContact lContact;

    /**
     * Delivery state, one of the STATUS_ constants; each new entry starts as STATUS_SEND.
     */
    private int status = STATUS_SEND;

    private int newCount = 0;

    /**
     * Starts empty, so matchContactUid returns false until setContactId stores an id.
     */
    private String contactId = "";

    private String resId;

    private int playStatus;

    private boolean playing;

    private int currentPlayPosition;

    private int maxPlayDuration;

    /**
     * Puts the current millisecond time in front of 10 random alphanumeric characters, so two ids
     * made in the same millisecond differ only in the random part. Each id is also written to the
     * warning log.
     */
    public static String generateMsgId() {
        String id = System.currentTimeMillis() + RandomStrings.randomAlphanumeric(10);
        AppLog.warn(LOG_TAG, "msgID" + id);
        return id;
    }

    /**
     * Copies only content, status, newCount, contactId and duration; every other field, including
     * id, type, msgtype, number and time, keeps its default value.
     */
    public UMsgLog(UMsgLog uMsgLog) {
        this.content = uMsgLog.getContent();
        this.status = uMsgLog.getStatus();
        this.newCount = uMsgLog.getNewCount();
        this.contactId = uMsgLog.getContactId();
        this.duration = uMsgLog.getDuration();
    }

    public UMsgLog() {
        super();
    }

    /**
     * An empty or null key never matches. If a contact is attached, LContact.containKey alone
     * decides, and the number is not checked.
     */
    public boolean containKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        LContact contact = getlContact();
        if (contact != null) {
            return contact.containKey(key);
        } else {
            return containNumber(key);
        }
    }

    /**
     * 判断号码是否属于这个 call log
     */
    public boolean containNumber(String strFindNumber) {
        if (TextUtils.isEmpty(strFindNumber)) {
            return false;
        }
        if (TextUtils.isEmpty(strNumber)) {
            return false;
        }
        // Substring test on the trimmed query, so " 138" matches a stored "13800001111". The
        // stored number itself is not trimmed.
        return strNumber.contains(strFindNumber.trim());
    }

    public String getContactId() {
        return contactId;
    }

    public int getContactLogCount() {
        return nContactLogCount;
    }


    public String getContent() {


        return content;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public int getDuration() {

        return duration;
    }

    public int getFamilyid() {
        return familyid;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public int getMaxPlayDuration() {
        return maxPlayDuration;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public int getNewCount() {
        return newCount;
    }

    public String getNumber() {
        return strNumber;
    }

    public int getNumberLogCount() {
        return nNumberLogCount;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getResId() {
        return resId;
    }

    public String getSender() {
        return sender;
    }

    public String getShowTime() {
        return DateUtil.formatDayAndTime(this.lTime);
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return lTime;
    }

    public int getType() {
        return type;
    }

    public String getVoiceDuration() {

        return AppUtils.substringBefore(content, VOICE_SUFFIX);
    }

    public LContact getlContact() {
        return lContact;
    }

    /**
     * Reads msgtype, not type, so it depends on setMsgtype having been called; the text and SMS
     * kinds give false.
     */
    public boolean isMediaFile() {
        return msgtype == MSY_TYPR_PIC || msgtype == MSY_TYPR_VOICE || msgtype == MSY_TYPR_VOIDEO;
    }

    public boolean isPic() {
        return type == MSG_PIC_RECV || type == MSG_PIC_SEND;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRecv() {
        // Checks type against the receive constants 1, 3, 5 and 7 using AppUtils.contains2.
        return AppUtils.contains2(type, MSG_VOICE_RECV, MSG_TXT_RECV, MSG_PIC_RECV, MSG_VIDEO_RECV);
    }

    public boolean isSend() {
        // Checks type against the send constants 2, 4, 6 and 8.
        return AppUtils.contains2(type, MSG_VOICE_SEND, MSG_PIC_SEND, MSG_TXT_SEND, MSG_VIDEO_SEND);
    }

    public boolean isTxt() {
        return type == MSG_TXT_RECV || type == MSG_TXT_SEND;
    }

    public boolean isVideo() {
        return type == MSG_VIDEO_RECV || type == MSG_VIDEO_SEND;
    }

    public boolean isVoice() {
        return type == MSG_VOICE_RECV || type == MSG_VOICE_SEND;
    }

    /**
     * Matches in three ways: the two ids are equal, or either id starts with the outer number from
     * UserPrefs and ends with the other id. With an outer number "010", a stored "0108888" matches
     * the query "8888", and the reverse also holds. An empty id on either side returns false.
     */
    public boolean matchContactUid(String contactUID) {
        if (TextUtils.isEmpty(contactId) || TextUtils.isEmpty(contactUID)) {
            return false;
        }

        if (TextUtils.equals(contactId, contactUID)) {
            return true;
        }

        if (this.contactId.startsWith(UserPrefs.getOuterNumber()) && this.contactId.endsWith(contactUID)) {
            return true;
        }
        return contactUID.startsWith(UserPrefs.getOuterNumber()) && contactUID.endsWith(this.contactId);
    }

    /**
     * Both ids must be non-empty, so two null or empty ids never match.
     */
    public boolean matchID(String id) {
        if (TextUtils.isEmpty(this.id) || TextUtils.isEmpty(id)) {
            return false;
        }
        return TextUtils.equals(this.id, id);
    }

    /**
     * Compares the argument with strNumber, not with the sender field, and returns false when the
     * stored number is empty.
     */
    public boolean matchSender(String sender) {
        if (TextUtils.isEmpty(this.strNumber) || TextUtils.isEmpty(this.strNumber)) {
            return false;
        }
        return TextUtils.equals(this.strNumber, sender);
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactLogCount(int nContactLogCount) {
        this.nContactLogCount = nContactLogCount;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxPlayDuration(int maxPlayDuration) {
        this.maxPlayDuration = maxPlayDuration;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setNumber(String number) {
        this.strNumber = number;
    }

    public void setNumberLogCount(int nNumberLogCount) {
        this.nNumberLogCount = nNumberLogCount;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.lTime = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setlContact(LContact lContact) {
        this.lContact = lContact;
    }

    @Override
    public String toString() {
        return "UMsgLog{" +
                "strNumber='" + strNumber + '\'' +
                ", lTime=" + lTime +
                ", nNumberLogCount=" + nNumberLogCount +
                ", nContactLogCount=" + nContactLogCount +
                ", sender='" + sender + '\'' +
                ", recipient='" + recipient + '\'' +
                ", filepath='" + filepath + '\'' +
                ", flag=" + flag +
                ", familyid=" + familyid +
                ", msgtype=" + msgtype +
                ", type=" + type +
                ", duration=" + duration +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", lContact=" + lContact +
                ", status=" + status +
                ", newCount=" + newCount +
                ", contactId='" + contactId + '\'' +
                ", resId='" + resId + '\'' +
                ", playStatus=" + playStatus +
                ", playing=" + playing +
                ", currentPlayPosition=" + currentPlayPosition +
                ", maxPlayDuration=" + maxPlayDuration +
                '}';
    }
}
