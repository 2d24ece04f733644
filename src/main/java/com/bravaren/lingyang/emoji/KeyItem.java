/*
 * One keypad key; the value "delete" marks a delete key.
 */
package com.bravaren.lingyang.emoji;

public class KeyItem {

    public int code;
    public String value;

    public boolean isDelete() {
        return "delete".equals(value);
    }
}
