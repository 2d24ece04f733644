package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class GetFriendsResult extends BaseResult {

    /**
     * total arrives separately from rows, and nothing here ties it to rows.size(), so the two can
     * differ.
     */
    private int total;
    private List<FriendBean> rows;

    public List<FriendBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<FriendBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * createTime is kept as a string and is never parsed here. Unlike the other beans, this class
     * has no toString, so logging it shows only the object identity.
     */
    public static class FriendBean {

        private String createTime;
        private String headPortrait;
        private String name;
        private String number;
        private String oid;
        private String phone;
        /**
         * oid and userOid are both strings. Keep them distinct, since nothing here relates one to
         * the other.
         */
        private String userOid;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getOid() {
            return oid;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserOid() {
            return userOid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserOid(String userOid) {
            this.userOid = userOid;
        }
    }
}
