/*
 * Extends BaseResult with a single verificationcode string, read and written through its getter
 * and setter.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

public class VerificationCodeResult extends BaseResult {

    private String verificationcode;

    public String getVerificationcode() {
        return verificationcode;
    }

    public void setVerificationcode(String verificationcode) {
        this.verificationcode = verificationcode;
    }
}
