package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class CallinSetResult extends BaseResult {
    /**
     * reciveOption : 0--拒听设置
            0-响应，1-不响应
     */

    private int reciveOption;

    /**
     * 0 means respond and 1 means no response. A missing value reads as 0, respond.
     */
    public int getReciveOption() {
        return reciveOption;
    }

    public void setReciveOption(int reciveOption) {
        this.reciveOption = reciveOption;
    }
}
