/*
 * Groups three lists from one response on top of the inherited BaseResult fields. Each list is
 * left null, not empty, when its key is missing.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class Packageinfo extends BaseResult {
    private List<Basepackageinfo> basepackageinfo;
    private List<Serviceinfo> serviceinfo;
    private List<Userpackageinfo> userpackageinfo;

    public List<Basepackageinfo> getBasepackageinfo() {
        return basepackageinfo;
    }

    public List<Serviceinfo> getServiceinfo() {
        return serviceinfo;
    }

    public List<Userpackageinfo> getUserpackageinfo() {
        return userpackageinfo;
    }

    public void setBasepackageinfo(List<Basepackageinfo> basepackageinfo) {
        this.basepackageinfo = basepackageinfo;
    }

    public void setServiceinfo(List<Serviceinfo> serviceinfo) {
        this.serviceinfo = serviceinfo;
    }

    public void setUserpackageinfo(List<Userpackageinfo> userpackageinfo) {
        this.userpackageinfo = userpackageinfo;
    }

    @Override
    public String toString() {
        // Prints serviceinfo first, then the other two lists. Each list prints its elements
        // through their own toString, so Serviceinfo entries show their fields, while a null list
        // shows as null.
        return "Packageinfo{" +
                "serviceinfo=" + serviceinfo +
                ", basepackageinfo=" + basepackageinfo +
                ", userpackageinfo=" + userpackageinfo +
                '}';
    }
}
