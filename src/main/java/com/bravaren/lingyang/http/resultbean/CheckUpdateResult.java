/*
 * Reply to an update check: the common status from BaseResult plus a nested CheckUpdate holding
 * the download address, update type, version text, an update flag, description lines, client type
 * and app id. Values are stored exactly as set, with no checks. Callers read the status through
 * isSuccess and the details through getData, which stays null until setData is called.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class CheckUpdateResult extends BaseResult {

    /**
     * data : {"downloadUrl":"www.baidu.com","updateType":1,"version":"1.0","desc":["升级内容1","升级内容2"],"update":"true"}
     */

    private CheckUpdate data;

    public CheckUpdate getData() {
        return data;
    }

    public void setData(CheckUpdate data) {
        this.data = data;
    }

    /**
     * A plain holder with no behaviour. getDesc returns the stored list itself, so a caller that
     * edits it changes this object.
     */
    public static class CheckUpdate {
        /**
         * downloadUrl : www.baidu.com
         * updateType : 1
         * version : 1.0
         * desc : ["升级内容1","升级内容2"]
         * update : true
         */

        private String downloadUrl;
        private int updateType;
        private String version;
        /**
         * Unlike BaseResult, which tests the strings "true" and "success", this flag is a real
         * boolean that defaults to false when never set.
         */
        private boolean update;
        private List<String> desc;
        /**
         * clientType and updateType are ints that default to 0 when unset; nothing here checks
         * their range.
         */
        private int clientType;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        private String appId;

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }
    }
}
