package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * Holds the SIP account fields of this result. All of them stay null, or 0 for sipPort, when the
 * response leaves them out.
 */
public class ActiveResult extends BaseResult {
    private String innerNumber;
    private String outerNumber;
    private String sipIp;
    private String sipName;
    /**
     * This is an int, so a missing port reads as 0 and cannot be told apart from an explicit 0.
     */
    private int sipPort;
    private String sipPwd;

    public String getInnerNumber() {
        return innerNumber;
    }

    public String getOuterNumber() {
        return outerNumber;
    }

    public String getSipIp() {
        return sipIp;
    }

    public String getSipName() {
        return sipName;
    }

    public int getSipPort() {
        return sipPort;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public void setInnerNumber(String innerNumber) {
        this.innerNumber = innerNumber;
    }

    public void setOuterNumber(String outerNumber) {
        this.outerNumber = outerNumber;
    }

    public void setSipIp(String sipIp) {
        this.sipIp = sipIp;
    }

    public void setSipName(String sipName) {
        this.sipName = sipName;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }
}
