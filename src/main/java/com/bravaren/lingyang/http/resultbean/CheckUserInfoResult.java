/*
 * Reply carrying one user record under data beside BaseResult's status fields. DataBean holds a
 * customer id, SIP id, number, user name, customer name and outer number, all stored as given.
 * getData returns null until setData is called, so callers reading the record must expect that.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

public class CheckUserInfoResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * customId is an int here, while LoginInfo and NumberListBean keep a field of the same
         * name as a String, so values moved between these types need converting.
         */
        private int customId;
        private String sipId;
        private String number;
        private String userName;
        private String customName;
        private String outerNumber;

        public int getCustomId() {
            return customId;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public String getSipId() {
            return sipId;
        }

        public void setSipId(String sipId) {
            this.sipId = sipId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getOuterNumber() {
            return outerNumber;
        }

        public void setOuterNumber(String outerNumber) {
            this.outerNumber = outerNumber;
        }

    }
}
