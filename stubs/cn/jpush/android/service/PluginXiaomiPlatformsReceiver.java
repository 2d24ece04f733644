// Stand-in for JPush's Xiaomi plugin receiver (JPush Xiaomi plugin, vendor-only), which hands MiPush
// callbacks on to JPush; with neither push service here it keeps the empty callbacks of PushMessageReceiver.
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
