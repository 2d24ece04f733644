/*
 * Extends BaseResult with a balance value and a data string, both kept as text, so callers must
 * parse any number themselves.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class YuBalanceResult extends BaseResult {
    private String balance;

    private String data;

    public String getBalance() {
        return balance;
    }

    public String getData() {
        return data;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setData(String data) {
        this.data = data;
    }

}
