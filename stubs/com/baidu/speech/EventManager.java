// Stand-in for Baidu ASR's EventManager (Baidu speech SDK, vendor-only; its recognition cloud and native
// engine are absent here): a started recognition ends at once the way the SDK ends one that can't reach
// its service, with an "asr.finish" carrying a network error and then "asr.exit", on the main thread.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final String NETWORK_ERROR = "{\"error\":2,\"sub_error\":2100,\"desc\":\"Network is not available\"}";

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    EventManager() {
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Only "asr.start" answers; stop, cancel and the grammar commands have nothing running to act on. */
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            handler.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onEvent("asr.finish", NETWORK_ERROR, null, 0, 0);
                    listener.onEvent("asr.exit", "{}", null, 0, 0);
                }
            });
        }
    }
}
