/*
 * Holds one service entry read through Gson, with every field a String mapped from a snake_case
 * key. Dates, limits and usage arrive as text and are never parsed. Comparing dates or working out
 * remaining usage from resLimit and resUsed falls to the caller, which must handle null, empty or
 * malformed text.
 */
package com.bravaren.lingyang.http.bean;

import com.google.gson.annotations.SerializedName;

public class Serviceinfo {

    /**
     * Gson also accepts a JSON number or boolean into these String fields as its text. For
     * example, a res_limit of 100 is stored as "100".
     */
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("fee_type")
    private String feeType;
    @SerializedName("pay_status")
    private String payStatus;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("res_limit")
    private String resLimit;
    @SerializedName("res_used")
    private String resUsed;
    @SerializedName("service_code")
    private String serviceCode;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("start_date")
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getResLimit() {
        return resLimit;
    }

    public String getResUsed() {
        return resUsed;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setResLimit(String resLimit) {
        this.resLimit = resLimit;
    }

    public void setResUsed(String resUsed) {
        this.resUsed = resUsed;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Prints serviceCode and serviceName first and the two dates last, each in single quotes,
        // so a null shows as 'null'.
        return "Serviceinfo{" +
                "serviceCode='" + serviceCode + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", feeType='" + feeType + '\'' +
                ", resLimit='" + resLimit + '\'' +
                ", resUsed='" + resUsed + '\'' +
                ", payType='" + payType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }
}
