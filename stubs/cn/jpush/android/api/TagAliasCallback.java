// Stand-in for JPush's TagAliasCallback (JPush Android SDK, vendor-only).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int errorCode, String alias, Set<String> tags);
}
