/*
 * Reports whether the telephony call state is idle, meaning no call is ringing or active, by
 * asking TelephonyManager through the application context; context must not be null.
 */
package com.calbevex.yunhuabao.commons;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 一个封装了一些通话时状态实用的类.
 */
public final class CallStateUtil {

    /**
     * 检测电话状态是否空闲.
     * @param context 系统的上下文
     * @return 如果电话的状态空闲将返回true，否则返回false.
     */
    public static boolean isPhoneIdle(Context context) {
        return ((TelephonyManager) context.getApplicationContext().
            getSystemService(Context.TELEPHONY_SERVICE)).getCallState()
            == TelephonyManager.CALL_STATE_IDLE;
    }
}
