/*
 * Holds the payment order fields of a server reply in private fields with getters only, so their
 * values come from deserialization and are returned unchecked.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order fields, copied into a PayReq.
 */
public class CreateOrderResult extends BaseResult {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The reply key is package, a Java keyword, so the field takes another name and this
     * annotation maps the key onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
