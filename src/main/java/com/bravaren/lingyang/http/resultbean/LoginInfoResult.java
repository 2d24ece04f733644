/*
 * Login details reply: BaseResult's status plus a LoginInfo under data with the SIP account name,
 * server address, password and port, picture fields, customer id, three kinds of number and a
 * login id. Every field is stored exactly as set, with no checks or conversions. getData returns
 * null until setData is called.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

public class LoginInfoResult extends BaseResult {

    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }

    /**
     * All fields are Strings except sipPort, an int that reads 0 when never set. Unlike
     * NumberListBean, this class is not Serializable.
     */
    public static class LoginInfo {
        private String sipName;
        private String sipIp;
        /**
         * Stored in plain form, exactly as received, with no transformation here.
         */
        private String sipPwd;
        /**
         * pic, headPortrait and picName are three separate picture fields; nothing here relates or
         * derives one from another.
         */
        private String pic;
        private String headPortrait;
        /**
         * A String here, while CheckUserInfoResult keeps customId as an int.
         */
        private String customId;
        private String outerNumber;
        private String phoneNumber;
        private String innerNumber;
        private String loginId;

        public String getSipName() {
            return sipName;
        }

        public void setSipName(String sipName) {
            this.sipName = sipName;
        }

        public String getSipIp() {
            return sipIp;
        }

        public void setSipIp(String sipIp) {
            this.sipIp = sipIp;
        }

        public String getSipPwd() {
            return sipPwd;
        }

        public void setSipPwd(String sipPwd) {
            this.sipPwd = sipPwd;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getOuterNumber() {
            return outerNumber;
        }

        public void setOuterNumber(String outerNumber) {
            this.outerNumber = outerNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getInnerNumber() {
            return innerNumber;
        }

        public void setInnerNumber(String innerNumber) {
            this.innerNumber = innerNumber;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public int getSipPort() {
            return sipPort;
        }

        public void setSipPort(int sipPort) {
            this.sipPort = sipPort;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        /**
         * Declared after their accessors; field order has no effect in Java, and they behave like
         * the fields above.
         */
        private int sipPort;
        private String picName;
    }
}
