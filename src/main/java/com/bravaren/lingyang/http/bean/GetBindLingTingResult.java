/*
 * Wraps the reply's data object, whose single string field holds the bound number.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * Reply carrying the bound "lingting" number, if any.
 */
public class GetBindLingTingResult extends BaseResult {

    /**
     * Returned as held by getData, null until something fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String lingTingNumber;

        public String getLingTingNumber() {
            return lingTingNumber;
        }
    }
}
