/*
 * When run, dispatches event 5 with null data to the CoreHub instance.
 */
package com.calbevex.yunhuabao.commons;

import com.bravaren.lingyang.core.CoreHub;

final class CoreEventRunnable implements Runnable {
    @Override
    public void run() {
        CoreHub.getInstance().dispatchEvent(5, null);
    }
}
