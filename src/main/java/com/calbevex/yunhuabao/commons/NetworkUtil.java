/*
 * Answers whether the active network reported by ConnectivityManager is available, with a null
 * context falling back to the application context. Every path goes through getActiveNetwork and
 * returns false when no network is active. checkNetwork also shows a toast when there is no
 * network.
 */
package com.calbevex.yunhuabao.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.ToastUtil;

public class NetworkUtil {

    /**
     * 判断网络是否可用.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo currentNetworkInfo = getActiveNetwork(WApplication
                .getInstance().getApplicationContext());
        if (currentNetworkInfo != null) {
            return currentNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断网络是否可用.
     */
    public static boolean hasNetwork(Context context) {
        // Falling back to the application instance lets callers without a context still run the
        // check.
        if (context == null) {
            context = WApplication.getInstance().getApplicationContext();
        }
        NetworkInfo currentNetworkInfo = getActiveNetwork(context);
        if (currentNetworkInfo != null) {
            return currentNetworkInfo.isAvailable();
        }
        return false;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean checkNetwork(Context ctx) {
        if (ctx == null) {
            ctx = WApplication.getInstance().getApplicationContext();
        }

        boolean isAvailable = NetworkUtil.hasNetwork(ctx);
        if (!isAvailable) {
            // The toast is shown only on the false path, so a caller that wants a silent check
            // should use hasNetwork.
            ToastUtil.showToast("网络异常,请检查网络设置");
            return false;
        }
        return true;
    }
}
