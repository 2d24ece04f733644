/*
 * Holds a parsed query-time response: the base result plus a nested record of a product's name,
 * image address, start and end dates, and three duration counts. Values are filled and read only
 * through the setters and getters.
 */
package com.bravaren.lingyang.http.resultbean;

import com.bravaren.lingyang.http.data.BaseResult;

/**
 * The payload is kept in data, which stays null until setData is called.
 */
public class QueryTimeResult extends BaseResult {
    private QueryTime data;

    public QueryTime getData() {
        return data;
    }

    public void setData(QueryTime data) {
        this.data = data;
    }


    /**
     * Plain data holder; the dates are kept as strings, with no parsing or format check here.
     */
    public static class QueryTime{
        private String headImgUrl;// 图片地址
        private String  endDate;
        private String startDate;
        /**
         * length, used and surplus are each set separately, so nothing in this class keeps surplus
         * equal to length minus used.
         */
        private int length;// 总时长
        private int used;// 已用
        private int surplus;// 剩余
        private String productName;

        public String getEndDate() {
            return endDate;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getLength() {
            return length;
        }

        public String getProductName() {
            return productName;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getSurplus() {
            return surplus;
        }

        public int getUsed() {
            return used;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }
}
