/*
 * Holds one chat row: type chooses the side, and content, name and number carry its text or
 * contact.
 */
package com.bravaren.lingyang.http.bean;

/**
 * One row of the voice assistant chat: a left (assistant) text, or a right text or contact card.
 */
public class VoiceSmartMsg {

    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;

    /**
     * Defaults to 0, equal to TYPE_LEFT, so a row whose type is never set counts as left.
     */
    private int type;
    private long time;
    private String content;
    private String name;
    private String number;

    public boolean isLeft() {
        return type == TYPE_LEFT;
    }

    /**
     * Any int is accepted; every value other than 0, including TYPE_RIGHT, makes isLeft false.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
