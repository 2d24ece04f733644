/*
 * Response model for login information on top of BaseResult. It holds four lists: login entries,
 * server entries, switchboard numbers and company names. Each list element is a small bean with
 * plain accessors.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class LoginInfoResult extends BaseResult {


    /**
     * The lists stay null until set, and the getters return the stored list as it is.
     */
    private List<Logininfo> logininfo;
    private List<ServersinfoBean> serversinfo;
    private List<SwitchboardinfoBean> switchboardinfo;
    private List<CompanynameBean> companyname;

    public List<Logininfo> getLogininfo() {
        return logininfo;
    }

    public List<ServersinfoBean> getServersinfo() {
        return serversinfo;
    }

    public List<SwitchboardinfoBean> getSwitchboardinfo() {
        return switchboardinfo;
    }

    public void setLogininfo(List<Logininfo> logininfo) {
        this.logininfo = logininfo;
    }

    public void setServersinfo(List<ServersinfoBean> serversinfo) {
        this.serversinfo = serversinfo;
    }

    public void setSwitchboardinfo(List<SwitchboardinfoBean> switchboardinfo) {
        this.switchboardinfo = switchboardinfo;
    }

    /**
     * Prints all four lists using each element's own toString. Of the beans here, only
     * CompanynameBean defines one.
     */
    @Override
    public String toString() {
        return "LoginInfoResult{" +
                "logininfo=" + logininfo +
                ", serversinfo=" + serversinfo +
                ", switchboardinfo=" + switchboardinfo +
                ", companyname=" + companyname +
                '}';
    }

    /**
     * Wraps a single company name string.
     */
    public static class CompanynameBean {

        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        @Override
        public String toString() {
            return "CompanynameBean{" +
                    "companyName='" + companyName + '\'' +
                    '}';
        }
    }

    /**
     * One switchboard entry, holding its number as a string.
     */
    public static class SwitchboardinfoBean {

        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * Describes one server: an IP kept as a string with an int port, a name, a type string, a
     * business id and an int priority. Field names are kept as they stand, underscores included.
     */
    public static class ServersinfoBean {

        private String business_id;
        /**
         * Stored as given. Nothing in this class sorts or compares servers by priority.
         */
        private int priority;
        private String server_ip;
        private String server_name;
        /**
         * A plain int with no range check.
         */
        private int server_port;
        private String server_type;

        public String getBusiness_id() {
            return business_id;
        }

        public int getPriority() {
            return priority;
        }

        public String getServer_ip() {
            return server_ip;
        }

        public String getServer_name() {
            return server_name;
        }

        public int getServer_port() {
            return server_port;
        }

        public String getServer_type() {
            return server_type;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public void setServer_port(int server_port) {
            this.server_port = server_port;
        }

        public void setServer_type(String server_type) {
            this.server_type = server_type;
        }
    }
}
