package com.bravaren.lingyang.http.bean;

public class GamePackage {

    //"pakcageName": "1元/10兆/300分钟",
    //        "status": 1

    private String pakcageName;
    private int status;

    /**
     * The spelling pakcageName matches the sample key above. Correcting it would stop the value
     * from being read.
     */
    public String getPakcageName() {
        return pakcageName;
    }

    public int getStatus() {
        return status;
    }

    public void setPakcageName(String pakcageName) {
        this.pakcageName = pakcageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
