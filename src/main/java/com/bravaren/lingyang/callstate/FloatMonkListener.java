package com.bravaren.lingyang.callstate;

/**
 * FloatMonkController forwards dismiss, isShowing and updateNumber here once set as its listener.
 */
public interface FloatMonkListener {

    /**
     * dismiss a currently showing float
     */
    void dismiss();

    /**
     * check if the float window is showing
     */
    boolean isShowing();

    /**
     * update the jump number
     */
    void updateNumber(int jumpNumberFromApi);
}
