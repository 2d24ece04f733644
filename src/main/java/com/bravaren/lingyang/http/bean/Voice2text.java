/*
 * Holds one voice-to-text record: the recognized text with its id, direction and start time, plus
 * optional call details and playback state. The short constructor fills only id, startTime, type
 * and text. The long constructor adds callType, filePath, duration and number. callid, endTime,
 * count and the playback fields are set only through setters.
 */
package com.bravaren.lingyang.http.bean;

/**
 * @描述: 语音转文字
 */

public class Voice2text {

    /**
     * Values for playStatus. Only idle and playing exist here, while UMsgLog also has a pause
     * state.
     */
    public static final int PLAY_STATUS_IDEL = 0;
    public static final int PLAY_STATUS_PLAYING = 1;

    /**
     * Values for type: send is 0 and receive is 1, so an instance built with the no-argument
     * constructor reads as sent until setType changes it.
     */
    public static int TYPE_SEND = 0;
    public static int TYPE_RECV = 1;

    private String id;
    private String callid;
    private int type;
    private String text;
    private int callType;
    private String filePath;
    /**
     * Kept separately from startTime and endTime; nothing here derives one from the others.
     */
    private int duration;
    private String number;
    private long startTime;
    private long endTime;
    private int playStatus;
    private int count;
    private boolean playing;

    public Voice2text() {
    }

    /**
     * Minimal form for a text entry; callType, filePath, duration and number keep their defaults.
     */
    public Voice2text(String id, long startTime, int type, String text) {
        this.id = id;
        this.startTime = startTime;
        this.type = type;
        this.text = text;
    }


    /**
     * Full form for a recorded call; callid, endTime, count and the playback fields still need
     * their setters.
     */
    public Voice2text(String id, int type, String text, int callType, String filePath, int duration, String number,
                      long startTime) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.callType = callType;
        this.filePath = filePath;
        this.duration = duration;
        this.number = number;
        this.startTime = startTime;
    }

    public int getCallType() {
        return callType;
    }

    public String getCallid() {
        return callid;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Voice2text{" +
                "id='" + id + '\'' +
                ", callid='" + callid + '\'' +
                ", type=" + type +
                ", text='" + text + '\'' +
                ", callType=" + callType +
                ", filePath='" + filePath + '\'' +
                ", duration=" + duration +
                ", number='" + number + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", playStatus=" + playStatus +
                ", count=" + count +
                ", playing=" + playing +
                '}';
    }
}
