/*
 * Returns the voice, bvoice and callrecord directories under external storage's yunhao folder,
 * creating each with mkdirs when missing. The mkdirs result is not checked, so a returned File may
 * still not exist when storage is unavailable or not writable.
 */
package com.calbevex.yunhuabao.commons;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
    private static String storageRoot = Environment.getExternalStorageDirectory()+"/";

    public static File getVoiceDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/voice/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBVoiceDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/bvoice/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    public static  File getCallRecordDir()
    {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/callrecord/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
