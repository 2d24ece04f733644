/*
 * Holds one selectable number entry: three strings from JSON plus a local isCheck flag, on top of
 * the inherited BaseResult fields.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class SelectNumBean extends BaseResult{
    private String companyName;
    private String extNum;
    private String sbNum;
    private boolean isCheck;        //是否选中

    public String getCompanyName() {
        return companyName;
    }

    public String getExtNum() {
        return extNum;
    }

    public String getSbNum() {
        return sbNum;
    }

    /**
     * The setter drops the is prefix (setCheck), while Gson binds the field by its own name,
     * isCheck. The flag stays false unless set.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExtNum(String extNum) {
        this.extNum = extNum;
    }

    public void setSbNum(String sbNum) {
        this.sbNum = sbNum;
    }
}
