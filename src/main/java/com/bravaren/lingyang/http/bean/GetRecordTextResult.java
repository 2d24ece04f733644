package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * 获取录音对应的文字
 */

public class GetRecordTextResult extends BaseResult {

    /**
     * uuid1 : 900ce323-82ae-47ad-820d-7e9fce24abe0
     * text : 中国
     * baidu : [{"corpus_no":"6359649736098564099","err_msg":"success.","err_no":0,"result":["中国"],"sn":"365632644051461313"}]
     */

    private String uuid1;
    private String text;
    /**
     * This holds the text as a String, not objects. In the sample its content is an array shaped
     * like BaiduVoiceText, which has to be parsed separately to use.
     */
    private String baidu;

    public String getBaidu() {
        return baidu;
    }

    public String getText() {
        return text;
    }

    public String getUuid1() {
        return uuid1;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid1(String uuid1) {
        this.uuid1 = uuid1;
    }

    @Override
    public String toString() {
        return "GetRecordTextResult{" +
                "uuid1='" + uuid1 + '\'' +
                ", text='" + text + '\'' +
                ", baidu='" + baidu + '\'' +
                '}';
    }
}
