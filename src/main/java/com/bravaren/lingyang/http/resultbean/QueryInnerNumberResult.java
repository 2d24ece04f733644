/*
 * Wraps the reply in a DataBean whose innerNumberList holds the rows; each getter returns its
 * field as held.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

/**
 * Reply listing the company's inner numbers.
 */
public class QueryInnerNumberResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Left null unless something fills it, so callers check it before reading rows.
         */
        private List<InnerNumbersBean> innerNumberList;

        public List<InnerNumbersBean> getInnerNumberList() {
            return innerNumberList;
        }
    }
}
