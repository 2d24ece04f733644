package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class GetRecordResult extends BaseResult {

    /**
     * 0 means voice message and 1 means SMS backup. A missing value reads as 0.
     */
    private int recordOption;     //0--语音留言  1--短信备份
    private String soundNumber;

    public int getRecordOption() {
        return recordOption;
    }

    public String getSoundNumber() {
        return soundNumber;
    }

    public void setRecordOption(int recordOption) {
        this.recordOption = recordOption;
    }

    public void setSoundNumber(String soundNumber) {
        this.soundNumber = soundNumber;
    }
}
