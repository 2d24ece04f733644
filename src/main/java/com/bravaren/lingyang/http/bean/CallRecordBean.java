package com.bravaren.lingyang.http.bean;

/**
 * This class mixes stored call data with playback state that the dialog changes while playing.
 * toString prints both groups.
 */
public class CallRecordBean {

    /**
     * These are the values for playStatus. The field starts at 0, so a new bean counts as idle
     * until set.
     */
    public static final int PLAY_STATUS_IDEL = 0;

    public static final int PLAY_STATUS_PLAYING = 1;

    public static final int PLAY_STATUS_PAUSE = 2;

    /**
     * These are the values for callType. The default 0 matches neither, so an unset record is
     * neither incoming nor outgoing.
     */
    public static final int CALL_IN = 1;//呼入

    public static final int CALL_OUT = 2;//呼出

    private int id;

    private int callType; //呼入呼出
    private String filePath;
    /**
     * duration is an int while startTime and endTime are longs. Nothing here keeps duration equal
     * to endTime minus startTime.
     */
    private int duration;
    private String number;
    private long startTime;
    private long endTime;

    /**
     * VoiceListDialog 提供的属性
     */
    //播放状态
    //0:初始化 未播放
    //1:正在播放
    //2:暂停的
    private int playStatus;

    /**
     * This flag is separate from playStatus, and setting one never changes the other. Update both
     * together.
     */
    private boolean playing;//是否正在播放的

    /**
     * Nothing here bounds this position by duration or maxPlayDuration.
     */
    private int currentPlayPosition;

    //设置的最大播放时长
    private int maxPlayDuration;

    public int getCallType() {
        return callType;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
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

    public int getId() {
        return id;
    }

    /**
     * maxPlayDuration is 0 by default. This class applies no limit itself.
     */
    public int getMaxPlayDuration() {
        return maxPlayDuration;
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

    public boolean isPlaying() {
        return playing;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPlayDuration(int maxPlayDuration) {
        this.maxPlayDuration = maxPlayDuration;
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

    @Override
    public String toString() {
        return "CallRecordBean{" +
                "id=" + id +
                ", callType=" + callType +
                ", filePath='" + filePath + '\'' +
                ", duration=" + duration +
                ", number='" + number + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", playStatus=" + playStatus +
                ", playing=" + playing +
                ", currentPlayPosition=" + currentPlayPosition +
                ", maxPlayDuration=" + maxPlayDuration +
                '}';
    }
}
