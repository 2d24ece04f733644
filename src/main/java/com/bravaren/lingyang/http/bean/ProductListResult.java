/*
 * Reads a product list response in which data is a list of Product entries. Each Product is a flat
 * record of strings and ints bound to JSON keys spelled like its fields. Nothing here sorts,
 * filters or computes, and the list keeps the order of the JSON array.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class ProductListResult extends BaseResult {
    /**
     * Null when data is absent and empty when it is [], so callers iterating it need a null check.
     */
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    public static class Product {
        private String description;
        /**
         * localLen, productPrice and termLen are ints. A missing key leaves 0 and a numeric string
         * is accepted, but a fractional number such as 9.9 aborts the parse.
         */
        private int localLen;
        private String productId;
        private String productName;
        private String productPic;
        private int productPrice;
        private int termLen;
        private String termUnit;

        public String getDescription() {
            return description;
        }

        public int getLocalLen() {
            return localLen;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public int getTermLen() {
            return termLen;
        }

        public String getTermUnit() {
            return termUnit;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLocalLen(int localLen) {
            this.localLen = localLen;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public void setProductPrice(int productPrice) {
            this.productPrice = productPrice;
        }

        public void setTermLen(int termLen) {
            this.termLen = termLen;
        }

        public void setTermUnit(String termUnit) {
            this.termUnit = termUnit;
        }
    }
}
