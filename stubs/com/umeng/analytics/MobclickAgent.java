// Stand-in for Umeng's MobclickAgent (Umeng analytics SDK, not served; its analytics service can't be
// reached here): page sessions are not recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
