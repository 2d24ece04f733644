package com.bravaren.lingyang.http.bean;

import java.util.List;

/**
 * Field names use the snake_case keys of the sample above. Renaming one breaks that match.
 */
public class BaiduVoiceText {
    /**
     * corpus_no : 6359649736098564099
     * err_msg : success.
     * err_no : 0
     * result : ["中国"]
     * sn : 365632644051461313
     */

    private String corpus_no;
    private String err_msg;
    /**
     * The sample shows 0 for success, but a missing key also leaves 0.
     */
    private int err_no;
    private String sn;
    /**
     * This is null when the key is absent, so check it before reading the first entry.
     */
    private List<String> result;

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
