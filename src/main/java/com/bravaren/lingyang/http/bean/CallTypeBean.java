package com.bravaren.lingyang.http.bean;

public class CallTypeBean {
    String title;
    String number;
    int imageId;
    int icon;
    int type;

    /**
     * Arguments go in the order title, number, imageId, icon, type. imageId, icon and type are all
     * ints, so swapping them still compiles.
     */
    public CallTypeBean(String title, String number, int imageId, int icon, int type) {
        this.title = title;
        this.number = number;
        this.imageId = imageId;
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getImageId() {
        return imageId;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
