// Stand-in for Baidu ASR's EventManagerFactory (Baidu speech SDK, vendor-only): see EventManager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
