/*
 * Reply to a message upload, adding to BaseResult a msgid and a recmsg string, each with a plain
 * getter and setter and no checks of its own.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * 发送短信接口返回
 */

public class UploadMsgResultBean extends BaseResult {
    private String msgid;
    private String recmsg;

    public String getMsgid() {
        return msgid;
    }

    public String getRecmsg() {
        return recmsg;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setRecmsg(String recmsg) {
        this.recmsg = recmsg;
    }

}
