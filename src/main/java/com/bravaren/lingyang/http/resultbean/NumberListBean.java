/*
 * One number entry from the login reply: server address and port, ids of the inner and outer
 * numbers, customer id and name, both numbers, SIP id and password, an admin int, user name,
 * mobile, a check flag, two root paths, and type and stop ints. It implements Serializable without
 * a serialVersionUID, so Java computes a default that changes whenever the set of fields changes.
 * Values are stored exactly as set.
 */
package com.bravaren.lingyang.http.resultbean;

import java.io.Serializable;

public class NumberListBean implements Serializable{

    @Override
    public String toString() {
        // Lists all eighteen fields in declaration order, including sipPwd.
        return "NumberListBean{" +
                "serverIp='" + serverIp + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", innerNumberId='" + innerNumberId + '\'' +
                ", outerNumberId='" + outerNumberId + '\'' +
                ", customId='" + customId + '\'' +
                ", outerNumber='" + outerNumber + '\'' +
                ", innerNumber='" + innerNumber + '\'' +
                ", sipId='" + sipId + '\'' +
                ", sipPwd='" + sipPwd + '\'' +
                ", admin=" + admin +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isCheck=" + isCheck +
                ", customName='" + customName + '\'' +
                ", rootPath='" + rootPath + '\'' +
                ", rootPath2='" + rootPath2 + '\'' +
                ", type=" + type +
                ", stop=" + stop +
                '}';
    }

    private String serverIp;
    /**
     * The port is a String here, while LoginInfo keeps sipPort as an int, so numeric use needs
     * parsing.
     */
    private String serverPort;
    private String innerNumberId;
    private String outerNumberId;
    private String customId;
    private String outerNumber;
    private String innerNumber;
    private String sipId;
    private String sipPwd;
    private int admin;
    private String userName;
    private String mobile;
    /**
     * The field is named isCheck, but its accessors are isCheck() and setCheck(boolean), which
     * makes the bean property "check". A mapper that reads fields sees "isCheck"; one that reads
     * bean properties sees "check".
     */
    private boolean isCheck;
    private String customName;
    private String rootPath;
    private String rootPath2;
    /**
     * type, stop and admin are ints that read 0 when never set; nothing here checks their range.
     */
    private int type;
    private int stop;

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getInnerNumberId() {
        return innerNumberId;
    }

    public void setInnerNumberId(String innerNumberId) {
        this.innerNumberId = innerNumberId;
    }

    public String getOuterNumberId() {
        return outerNumberId;
    }

    public void setOuterNumberId(String outerNumberId) {
        this.outerNumberId = outerNumberId;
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

    public String getInnerNumber() {
        return innerNumber;
    }

    public void setInnerNumber(String innerNumber) {
        this.innerNumber = innerNumber;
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

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getRootPath2() {
        return rootPath2;
    }

    public void setRootPath2(String rootPath2) {
        this.rootPath2 = rootPath2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }
}
