/*
 * Carries one user's calling package as Gson parses it from JSON: package id and name, priority,
 * order time, start and end times, and allowance and usage values for local, city and national
 * calls. Every value is kept as a String, so callers must parse any numbers or times themselves.
 * All fields except priority carry @SerializedName; priority is read from a key spelled like the
 * field.
 */
package com.bravaren.lingyang.http.bean;

import com.google.gson.annotations.SerializedName;

public class Userpackageinfo {

    @SerializedName("package_id")
    private String packageId;
    @SerializedName("package_name")
    private String packageName;
    /**
     * With no annotation, Gson uses the field name, so renaming this field changes the JSON key it
     * expects.
     */
    private String priority;
    @SerializedName("order_time")
    private String orderTime;
    @SerializedName("package_start_time")
    private String packageStartTime;
    @SerializedName("package_end_time")
    private String packageEndTime;
    /**
     * The local and city scopes each come as a length and used pair, while the national scope
     * pairs a fee with a used value.
     */
    @SerializedName("local_len")
    private String localLen;
    @SerializedName("local_used")
    private String localUsed;
    @SerializedName("city_len")
    private String cityLen;
    @SerializedName("city_used")
    private String cityUsed;
    @SerializedName("national_fee")
    private String nationalFee;
    @SerializedName("national_used")
    private String nationalUsed;

    public String getCityLen() {
        return cityLen;
    }

    public String getCityUsed() {
        return cityUsed;
    }

    public String getLocalLen() {
        return localLen;
    }

    public String getLocalUsed() {
        return localUsed;
    }

    public String getNationalFee() {
        return nationalFee;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageStartTime() {
        return packageStartTime;
    }

    public String getPriority() {
        return priority;
    }

    public void setCityLen(String cityLen) {
        this.cityLen = cityLen;
    }

    public void setCityUsed(String cityUsed) {
        this.cityUsed = cityUsed;
    }

    public void setLocalLen(String localLen) {
        this.localLen = localLen;
    }

    public void setLocalUsed(String localUsed) {
        this.localUsed = localUsed;
    }

    public void setNationalFee(String nationalFee) {
        this.nationalFee = nationalFee;
    }

    public void setNationalUsed(String nationalUsed) {
        this.nationalUsed = nationalUsed;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPackageEndTime(String packageEndTime) {
        this.packageEndTime = packageEndTime;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageStartTime(String packageStartTime) {
        this.packageStartTime = packageStartTime;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getNationalUsed() {
        return nationalUsed;
    }

    @Override
    public String toString() {
        return "Userpackageinfo{" +
                "packageId='" + packageId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", priority='" + priority + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", packageStartTime='" + packageStartTime + '\'' +
                ", packageEndTime='" + packageEndTime + '\'' +
                ", localLen='" + localLen + '\'' +
                ", localUsed='" + localUsed + '\'' +
                ", cityLen='" + cityLen + '\'' +
                ", cityUsed='" + cityUsed + '\'' +
                ", nationalFee='" + nationalFee + '\'' +
                ", nationalUsed='" + nationalUsed + '\'' +
                '}';
    }
}
