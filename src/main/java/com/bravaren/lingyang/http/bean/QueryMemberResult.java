/*
 * Response holding a list of LContact members beside the inherited BaseResult fields. The list is
 * null when memberList is absent.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class QueryMemberResult extends BaseResult{
    private List<LContact> memberList;

    public List<LContact> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<LContact> memberList) {
        this.memberList = memberList;
    }
}
