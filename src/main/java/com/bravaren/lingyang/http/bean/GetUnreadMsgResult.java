package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class GetUnreadMsgResult extends BaseResult {

    /**
     * item is null rather than empty when absent, so guard before iterating.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private String fromIp;
        /**
         * A missing port reads as 0.
         */
        private int fromPort;
        private String fromUser;
        private String msgid;
        /**
         * Here oid is an int, unlike the string oid in other beans. Values beyond the int range
         * would not fit.
         */
        private int oid;
        private String recvTime; //GMT时间
        private String recvTimeStr; //当前生日日期时间
        private String sipMessage;
        private String toSipuser;
        private String toUser;

        public String getFromIp() {
            return fromIp;
        }

        public int getFromPort() {
            return fromPort;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getMsgid() {
            return msgid;
        }

        public int getOid() {
            return oid;
        }

        public String getRecvTime() {
            return recvTime;
        }

        public String getRecvTimeStr() {
            return recvTimeStr;
        }

        /**
         * This parses recvTimeStr, not the GMT recvTime, on every call. Cache the result if it is
         * used repeatedly, e.g. when sorting.
         */
        public long getRecvTimeStrLong() {
            return DateUtil.parseDateTime(recvTimeStr);
        }

        public String getSipMessage() {
            return sipMessage;
        }

        public String getToSipuser() {
            return toSipuser;
        }

        public String getToUser() {
            return toUser;
        }

        public void setFromIp(String fromIp) {
            this.fromIp = fromIp;
        }

        public void setFromPort(int fromPort) {
            this.fromPort = fromPort;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setRecvTime(String recvTime) {
            this.recvTime = recvTime;
        }

        public void setRecvTimeStr(String recvTimeStr) {
            this.recvTimeStr = recvTimeStr;
        }

        public void setSipMessage(String sipMessage) {
            this.sipMessage = sipMessage;
        }

        public void setToSipuser(String toSipuser) {
            this.toSipuser = toSipuser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }
    }
}
