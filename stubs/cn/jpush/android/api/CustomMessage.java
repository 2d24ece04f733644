// Stand-in for JPush's CustomMessage (JPush Android SDK, vendor-only); no push service delivers one here.
package cn.jpush.android.api;

public class CustomMessage {
}
