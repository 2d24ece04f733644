package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class GetSafeNumResult extends BaseResult {

    /**
     * data is null when the response omits it, so check it before calling getSafeNumber.
     */
    private SafeNum data;

    public SafeNum getData() {
        return data;
    }

    public void setData(SafeNum data) {
        this.data = data;
    }

    /**
     * startTime and endTime are raw strings. Nothing here parses, compares or orders them.
     */
    public static class SafeNum {

        private String endTime;
        private String safeNumber;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getSafeNumber() {
            return safeNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSafeNumber(String safeNumber) {
            this.safeNumber = safeNumber;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
