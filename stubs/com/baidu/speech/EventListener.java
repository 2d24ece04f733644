// Stand-in for Baidu ASR's EventListener (Baidu speech SDK, vendor-only).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
