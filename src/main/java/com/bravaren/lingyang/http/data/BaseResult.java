/*
 * Holds the status fields shared by server replies (message, result text, success text, error and
 * code) and reduces them to a single success test. Only the string fields success and result take
 * part in that test; msg, code and error are carried but never inspected here.
 */
package com.bravaren.lingyang.http.data;

import java.io.Serializable;

public class BaseResult implements Serializable {

    /**
     * msg : 登录成功
     * result : success
     * code : 0
     */

    private String msg;
    private String result;
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    private int error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only msg, result and code are printed, so success and error do not show up in logs made
        // from this string.
        return "BaseResult{" +
                "msg='" + msg + '\'' +
                ", result='" + result + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    /**
     * Comparing with the literal first means a null success or result gives false instead of
     * throwing. For example, result "success" with success null passes, while result "ok" fails.
     */
    public boolean isValid(){
       return "true".equals(success)||"true".equals(result)||"success".equals(result);
    }

    /**
     * Uses the same three comparisons as isValid, so the two methods always agree.
     */
    public boolean isSuccess(){
        return "true".equals(success)||"true".equals(result)||"success".equals(result);
    }
}
