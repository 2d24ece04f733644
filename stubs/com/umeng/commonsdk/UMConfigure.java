// Stand-in for Umeng's UMConfigure (Umeng common SDK, not served; its analytics service can't be
// reached here): nothing is set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
