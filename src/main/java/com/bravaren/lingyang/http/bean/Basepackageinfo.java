package com.bravaren.lingyang.http.bean;

import com.google.gson.annotations.SerializedName;

public class Basepackageinfo {


    /**
     * package_id : 12
     * discounts : 42.81
     * valid_month : 12
     * local_len : 800
     * city_len : 900
     * over_local_fee : 0.18
     * over_city_fee : 0.32
     * package_name : 欢乐送1GB全国版
     * local_used : 8
     * city_used : 3
     * over_city_len : 3
     * over_local_len : 8
     */

    @SerializedName("package_id")
    private String packageID;
    /**
     * This field has no annotation, so Gson reads the key equal to the field name. Renaming the
     * field changes the key it reads.
     */
    private String discounts;
    /**
     * Every value is kept as a String, even where the sample shows numbers like 12 or 0.18. Gson
     * accepts JSON numbers into String fields, so callers must parse before any arithmetic.
     * Parsing an empty or missing value fails there, not here.
     */
    @SerializedName("valid_month")
    private String validMonth;
    @SerializedName("local_len")
    private String localLen;
    @SerializedName("city_len")
    private String cityLen;
    @SerializedName("over_local_fee")
    private String overLocalFee;
    @SerializedName("over_city_fee")
    private String overCityFee;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("local_used")
    private String localUsed;
    @SerializedName("city_used")
    private String cityUsed;
    @SerializedName("over_city_len")
    private String overCityLen;
    @SerializedName("over_local_len")
    private String overLocalLen;

    /**
     * The getters return the raw strings unchanged, with no trimming and no default. A key absent
     * from the response gives null.
     */
    public String getPackageID() {
        return packageID;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getValidMonth() {
        return validMonth;
    }

    public String getLocalLen() {
        return localLen;
    }

    public String getCityLen() {
        return cityLen;
    }

    public String getOverLocalFee() {
        return overLocalFee;
    }

    public String getOverCityFee() {
        return overCityFee;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLocalUsed() {
        return localUsed;
    }

    public String getCityUsed() {
        return cityUsed;
    }

    public String getOverCityLen() {
        return overCityLen;
    }

    public String getOverLocalLen() {
        return overLocalLen;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public void setValidMonth(String validMonth) {
        this.validMonth = validMonth;
    }

    public void setLocalLen(String localLen) {
        this.localLen = localLen;
    }

    public void setCityLen(String cityLen) {
        this.cityLen = cityLen;
    }

    public void setOverLocalFee(String overLocalFee) {
        this.overLocalFee = overLocalFee;
    }

    public void setOverCityFee(String overCityFee) {
        this.overCityFee = overCityFee;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLocalUsed(String localUsed) {
        this.localUsed = localUsed;
    }

    public void setCityUsed(String cityUsed) {
        this.cityUsed = cityUsed;
    }

    public void setOverCityLen(String overCityLen) {
        this.overCityLen = overCityLen;
    }

    public void setOverLocalLen(String overLocalLen) {
        this.overLocalLen = overLocalLen;
    }

    /**
     * Fields are listed in a different order from their declaration. Each length is printed next
     * to its matching used or fee value, e.g. localLen then localUsed.
     */
    @Override
    public String toString() {
        return "Basepackageinfo{" +
                "packageID='" + packageID + '\'' +
                ", packageName='" + packageName + '\'' +
                ", discounts='" + discounts + '\'' +
                ", validMonth='" + validMonth + '\'' +
                ", localLen='" + localLen + '\'' +
                ", localUsed='" + localUsed + '\'' +
                ", cityLen='" + cityLen + '\'' +
                ", cityUsed='" + cityUsed + '\'' +
                ", overLocalFee='" + overLocalFee + '\'' +
                ", overLocalLen='" + overLocalLen + '\'' +
                ", overCityFee='" + overCityFee + '\'' +
                ", overCityLen='" + overCityLen + '\'' +
                '}';
    }
}
