// Stand-in for JPush's JPushInterface (JPush Android SDK, vendor-only; its push service can't be reached
// here): the app is never registered, no pushes arrive, alias requests fail.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** JPush's "tag/alias set while the push service is stopped" failure. */
    private static final int ERROR_SERVICE_STOPPED = 6012;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty: no registration with the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** No push notification has been posted, so there is none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(ERROR_SERVICE_STOPPED, alias, null));
    }
}
