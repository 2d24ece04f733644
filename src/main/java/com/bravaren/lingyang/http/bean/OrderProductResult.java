/*
 * Carries an order response as a BaseResult plus one nested object holding orderId and price.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class OrderProductResult extends BaseResult{
    private OrderProduct data;

    public OrderProduct getData() {
        return data;
    }

    public void setData(OrderProduct data) {
        this.data = data;
    }

    public static class OrderProduct{
        private String orderId;
        /**
         * Kept as a String, unlike the int productPrice in ProductListResult, so any arithmetic
         * needs the caller to parse it first.
         */
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
