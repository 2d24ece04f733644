package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * Reply carrying the tag text marked on a number.
 */
public class QueryTagResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
