/*
 * Response model for loading contacts: the BaseResult fields plus a data object carrying a token
 * and the list of LContact entries.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.io.Serializable;
import java.util.List;

public class LoadContactResult extends BaseResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response. Each info entry is an LContact whose type-specific fields decide
     * what getName and getNumber return.
     */
    public static class DataBean {

        private String token;
        private List<LContact> info;

        public List<LContact> getInfo() {
            return info;
        }

        public String getToken() {
            return token;
        }

        public void setInfo(List<LContact> info) {
            this.info = info;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    @Override
    public String toString() {
        return "LoadContactResult{" +
                "data=" + data +
                '}';
    }
}
