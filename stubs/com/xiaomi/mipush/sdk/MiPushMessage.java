// Stand-in for Xiaomi MiPush's MiPushMessage (MiPush client SDK, vendor jar only); no push service delivers one here.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
