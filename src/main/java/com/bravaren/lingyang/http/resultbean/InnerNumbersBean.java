/*
 * One inner-number record: id, mobile, number, SIP id and password, and user name. It only stores
 * and returns values, with no checks. Unlike NumberListBean it is not Serializable and has no
 * toString.
 */
package com.bravaren.lingyang.http.resultbean;

public class InnerNumbersBean {

    private String id;
    private String mobile;
    private String number;
    private String sipId;
    /**
     * Held as a plain String and returned exactly as set.
     */
    private String sipPwd;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSipId() {
        return sipId;
    }

    public void setSipId(String sipId) {
        this.sipId = sipId;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
