package com.bravaren.lingyang.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bravaren.lingyang.WApplication;

/**
 * The installed version, read once from the PackageManager when the application starts.
 */
public class VersionInfo {
    private static String versionName = "";
    private static int versionCode;

    public static void init(WApplication app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * For example versionName "1.2" with versionCode 12 gives "V1.2(12)".
     */
    public static String getVersionText() {
        return "V" + versionName + "(" + versionCode + ")";
    }
}
