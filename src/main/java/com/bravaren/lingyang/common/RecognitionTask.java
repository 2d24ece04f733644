/*
 * Runnable that hands a result map to its AsrParamsBuilder, then, holding the builder's lock,
 * marks it finished and sends message 100 to its handler.
 */
package com.bravaren.lingyang.common;

import android.os.Message;

import java.util.Map;

class RecognitionTask implements Runnable {
    RecognitionTask(AsrParamsBuilder owner, Map map) {
        this.owner = owner;
        resultMap = map;
    }

    public void run() {
        owner.handleResult(resultMap);
        owner.status = "识别";

        synchronized (owner) {
            owner.finished = true;

            Message msg = owner.handler.obtainMessage(100, owner);
            owner.handler.sendMessage(msg);
        }
    }

    final AsrParamsBuilder owner;
    final Map resultMap;
}
