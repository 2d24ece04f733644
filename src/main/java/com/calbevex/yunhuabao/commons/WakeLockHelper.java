/*
 * Keeps at most one partial wake lock, which holds the CPU on while the screen may turn off.
 * setKeepAwake(true) acquires one only when none exists, so repeated calls don't stack.
 * setKeepAwake(false) releases it if held and drops it, so the next true call creates a fresh
 * lock.
 */
package com.calbevex.yunhuabao.commons;

import android.content.Context;
import android.os.PowerManager;

import com.bravaren.lingyang.WApplication;

public class WakeLockHelper {

    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;//电源管理器

    public WakeLockHelper(){
        powerManager = (PowerManager) WApplication.getInstance().getSystemService(Context.POWER_SERVICE);
    }

    public synchronized void setKeepAwake(boolean isAwake){
        if(isAwake){
            if(wakeLock == null){
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "shihua.keepAlive");
                wakeLock.acquire();
            }
        }else{
            if(wakeLock != null){
                if(wakeLock.isHeld()){
                    wakeLock.release();
                }
                wakeLock = null;
            }
        }
    }

}
