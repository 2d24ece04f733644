package com.tpermission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.ui.activity.MainActivity;

/**
 * Registered by MainActivity for Wi-Fi and connectivity changes: passes the new network status
 * (PermissionUtils.getNetworkStatus, -1 for none) to MainActivity.activeNetListener.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetChange2(int netWorkState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.activeNetListener != null) {
            MainActivity.activeNetListener.onNetChange2(PermissionUtils.getNetworkStatus(context));
        }
    }
}
