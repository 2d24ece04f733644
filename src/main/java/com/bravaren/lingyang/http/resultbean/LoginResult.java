/*
 * Login reply whose data holds an updatePwd int and a list of NumberListBean entries. Both
 * toString methods print only part of the state: the outer one shows data, and DataBean shows only
 * numberList, so updatePwd and BaseResult's fields do not appear.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.ArrayList;

public class LoginResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        public int getUpdatePwd() {
            return updatePwd;
        }

        public void setUpdatePwd(int updatePwd) {
            this.updatePwd = updatePwd;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "numberList=" + numberList +
                    '}';
        }

        private int updatePwd;

        /**
         * Declared as a concrete ArrayList, and the getter returns that same list, so edits
         * through it reach this object. It is null until set.
         */
        private ArrayList<NumberListBean> numberList;

        public ArrayList<NumberListBean> getNumberList() {
            return numberList;
        }

        public void setNumberList(ArrayList<NumberListBean> numberList) {
            this.numberList = numberList;
        }
    }
}
