/*
 * Nests the message row type two levels deep; MsgBean and DataBean declare no fields, so only
 * MsgListBean carries data, read through its getters.
 */
package com.bravaren.lingyang.http.bean;

/**
 * System message list; only its rows are read.
 */
public class MsgBean {

    public static class DataBean {

        public static class MsgListBean {
            private String msgTittle;
            private String msgContent;

            public String getMsgTittle() {
                return msgTittle;
            }

            public String getMsgContent() {
                return msgContent;
            }
        }
    }
}
