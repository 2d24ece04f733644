/*
 * Holds a registration response: a customid, a switchboard string and a list of RegCustomLoginInfo
 * entries, each with its own extennum, loginname and loginpwd. All keys are lowercase and match
 * the field names directly, so no annotations are needed.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class RegCustomResult extends BaseResult {
    private String customid;
    /**
     * One entry per login in the JSON array, in array order. The field is null if the key is
     * missing, so check it before indexing.
     */
    private List<RegCustomLoginInfo> logininfo;
    private String switchboard;

    public String getCustomid() {
        return customid;
    }

    public List<RegCustomLoginInfo> getLogininfo() {
        return logininfo;
    }

    public String getSwitchboard() {
        return switchboard;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public void setLogininfo(List<RegCustomLoginInfo> logininfo) {
        this.logininfo = logininfo;
    }

    public void setSwitchboard(String switchboard) {
        this.switchboard = switchboard;
    }

    @Override
    public String toString() {
        // Prints customid and switchboard before the list, and each list entry renders through
        // RegCustomLoginInfo.toString.
        return "RegCustomResult{" +
                "customid='" + customid + '\'' +
                ", switchboard='" + switchboard + '\'' +
                ", logininfo=" + logininfo +
                '}';
    }

    /**
     * Static nested, so an instance can be built without an enclosing RegCustomResult.
     */
    public static class RegCustomLoginInfo {
        private String extennum;
        private String loginname;
        private String loginpwd;

        public String getExtennum() {
            return extennum;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getLoginpwd() {
            return loginpwd;
        }

        public void setExtennum(String extennum) {
            this.extennum = extennum;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public void setLoginpwd(String loginpwd) {
            this.loginpwd = loginpwd;
        }

        @Override
        public String toString() {
            return "RegCustomLoginInfo{" +
                    "extennum='" + extennum + '\'' +
                    ", loginname='" + loginname + '\'' +
                    ", loginpwd='" + loginpwd + '\'' +
                    '}';
        }
    }
}
