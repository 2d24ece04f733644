/*
 * Wraps a query response: the inherited BaseResult fields plus a data object holding three
 * strings, each bound to a JSON key spelled like the field.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class NumQueryBean extends BaseResult{
    /**
     * Null when the response has no data key, so callers must check getData() before reading
     * innerNumber, sipPwd or sipUid.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{
        private String innerNumber;
        private String sipPwd;
        private String sipUid;

        public String getInnerNumber() {
            return innerNumber;
        }

        public String getSipPwd() {
            return sipPwd;
        }

        public String getSipUid() {
            return sipUid;
        }

        public void setInnerNumber(String innerNumber) {
            this.innerNumber = innerNumber;
        }

        public void setSipPwd(String sipPwd) {
            this.sipPwd = sipPwd;
        }

        public void setSipUid(String sipUid) {
            this.sipUid = sipUid;
        }
    }
}
