/*
 * Turns connectivity broadcasts into CoreHub signals. Event 14 is dispatched when Wi-Fi or mobile
 * reports CONNECTED. Listeners are notified with 22 when Wi-Fi is known to be down and mobile is
 * either down or unreadable. Each receiver instance skips the first broadcast it gets.
 */
package com.calbevex.yunhuabao.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravaren.lingyang.core.CoreHub;

public class NetCheckReceiver extends BroadcastReceiver {

    /**
     * Counted per instance, so a newly created receiver object skips its own first broadcast
     * again.
     */
    int receiveCount = 0;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        receiveCount++;
        // 忽略第一次收到的网络广播
        if(receiveCount==1){
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        // A null NetworkInfo throws here. If the Wi-Fi lookup fails, both states stay null and no
        // signal is sent; if only the mobile lookup fails, mobile is treated as absent, which
        // leads to 22.
        try {
            wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

        } catch (Exception e) {
            // 获取失败时按未知状态处理
        }

        if ((wifiState != null || mobileState != null) && (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState)) {
            CoreHub.getInstance().dispatchEvent(14, null);
        } else if (wifiState != null && NetworkInfo.State.CONNECTED != wifiState) {
            if (mobileState != null) {
                if (NetworkInfo.State.CONNECTED != mobileState)
                    CoreHub.getInstance().notifyListeners(22, null);
                // 无网络广播
            } else {
                CoreHub.getInstance().notifyListeners(22, null);
            }
        }
    }
}
