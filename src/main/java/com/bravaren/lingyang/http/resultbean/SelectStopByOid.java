package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * Reply carrying the stop state of the outer number; 2 means real-name authentication is due.
 */
public class SelectStopByOid extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int stop;

        public int getStop() {
            return stop;
        }
    }
}
