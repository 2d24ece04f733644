/*
 * Reply to a call-record query: data holds a count and a list of CdrListBean records. Each record
 * has a number, start and end dates as strings, an int time and an int type. count is set
 * separately from cdrList, and nothing here keeps it equal to the list size.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class QueryCallLogsResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        /**
         * The getter returns the stored list itself, and it is null until set.
         */
        private List<CdrListBean> cdrList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CdrListBean> getCdrList() {
            return cdrList;
        }

        public void setCdrList(List<CdrListBean> cdrList) {
            this.cdrList = cdrList;
        }

        /**
         * Dates stay as raw strings, and time is not derived from them here, so any parsing or
         * duration check happens elsewhere. Unset int fields read 0.
         */
        public static class CdrListBean {

            private String endDate;
            private String number;
            private String startDate;
            private int time;
            private int type;

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
