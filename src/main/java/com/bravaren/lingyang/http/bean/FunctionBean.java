/*
 * Models the find-page reply as nested holders: getData gives the DataBean, whose list carries one
 * FunctionListBean per entry with name, picture, url, group and sort values. Name, groups and sort
 * have setters, so callers can change an entry after parsing, while picture and url stay as
 * received.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

/**
 * Function list of the "find" page; rows of one group share a divider-free block, sorted by sort.
 */
public class FunctionBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Left null unless something fills it; no empty list is created here, so callers iterate
         * only after a null check.
         */
        private List<FunctionListBean> functionList;

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public static class FunctionListBean {
            private String name;
            private String picture;
            private String url;
            /**
             * Any int is kept for groups and sort; nothing here checks a range or orders the list.
             */
            private int groups;
            private int sort;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public String getUrl() {
                return url;
            }

            public int getGroups() {
                return groups;
            }

            public void setGroups(int groups) {
                this.groups = groups;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
