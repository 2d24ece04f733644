package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * Reply to a number check; data.exist is 1 when the number is a registered user.
 */
public class CheckExistResultBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int exist;

        public int getExist() {
            return exist;
        }
    }
}
