/*
 * Holds one SIP message as a Serializable object. The only constructor takes command, msgid,
 * number, content and type, and the accessors read or replace those five fields.
 */
package com.bravaren.lingyang.http.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing a field changes it, and copies serialized earlier then fail to deserialize.
 */
public class SipMsg implements Serializable {
    /**
     * These String codes are separate from the int type field. They are static and not final, so
     * reassigning one changes it for every reader.
     */
    public static String TYPE_RESPONSE = "response";    //消息回复
    public static String TYPE_SEND = "send";            // 发送消息

    private String command;

    private String msgid;
    private String number;
    private String content;
    private int type;
    private String sender;      // 发送人
    private String receiver;    //消息接受者

    public SipMsg(String command, String msgid, String number, String content, int type) {
        this.command = command;
        this.msgid = msgid;
        this.number = number;
        this.content = content;
        this.type = type;
    }

    public String getCommand() {
        return command;
    }

    public String getContent() {
        return content;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the five fields the constructor sets, quoting the strings so that a null
        // shows as 'null'.
        return "SipMsg{" +
                "command='" + command + '\'' +
                ", msgid='" + msgid + '\'' +
                ", number='" + number + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                '}';
    }
}
