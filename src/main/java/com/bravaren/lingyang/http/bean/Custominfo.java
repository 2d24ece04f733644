package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

/**
 * Both lists are null, not empty, when their key is missing. toString then prints "null".
 */
public class Custominfo extends BaseResult {

    private List<LastlogininfoBean> lastlogininfo;
    private List<CustominfoItem> custominfo;

    public List<CustominfoItem> getCustominfo() {
        return custominfo;
    }

    public List<LastlogininfoBean> getLastlogininfo() {
        return lastlogininfo;
    }

    public void setCustominfo(List<CustominfoItem> custominfo) {
        this.custominfo = custominfo;
    }

    public void setLastlogininfo(List<LastlogininfoBean> lastlogininfo) {
        this.lastlogininfo = lastlogininfo;
    }

    /**
     * Output relies on the toString overrides of the nested classes below. Without them, elements
     * would print as object identities.
     */
    @Override
    public String toString() {
        return "Custominfo{" +
                "custominfo=" + custominfo +
                ", lastlogininfo=" + lastlogininfo +
                '}';
    }

    /**
     * businessid, logintime and customid are all raw strings. logintime is never parsed here.
     */
    public static class LastlogininfoBean {
        private String businessid;
        private String logintime;
        private String customid;

        public String getBusinessid() {
            return businessid;
        }

        public String getCustomid() {
            return customid;
        }

        public String getLogintime() {
            return logintime;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public void setCustomid(String customid) {
            this.customid = customid;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        @Override
        public String toString() {
            return "LastlogininfoBean{" +
                    "businessid='" + businessid + '\'' +
                    ", logintime='" + logintime + '\'' +
                    ", customid='" + customid + '\'' +
                    '}';
        }
    }

    /**
     * Field names keep their snake_case so they match the response keys. Renaming them to
     * camelCase would leave both fields null.
     */
    public static class CustominfoItem {

        private String custom_id;
        private String custom_name;

        public String getCustom_id() {
            return custom_id;
        }

        public String getCustom_name() {
            return custom_name;
        }

        public void setCustom_id(String custom_id) {
            this.custom_id = custom_id;
        }

        public void setCustom_name(String custom_name) {
            this.custom_name = custom_name;
        }

        @Override
        public String toString() {
            return "CustominfoItem{" +
                    "custom_id='" + custom_id + '\'' +
                    ", custom_name='" + custom_name + '\'' +
                    '}';
        }
    }
}
