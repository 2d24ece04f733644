package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

import java.util.List;

public class GetBlackListResult extends BaseResult {

    /**
     * rows is null rather than empty when absent. toString relies on each FirewallMember's own
     * toString.
     */
    private List<FirewallMember> rows;

    public List<FirewallMember> getRows() {
        return rows;
    }

    public void setRows(List<FirewallMember> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "GetBlackListResult{" +
                "rows=" + rows +
                '}';
    }
}
