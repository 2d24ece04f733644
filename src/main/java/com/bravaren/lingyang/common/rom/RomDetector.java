package com.bravaren.lingyang.common.rom;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bravaren.lingyang.ui.activity.PermissionListActivity;

/**
 * Tells the vendor ROM from Build.MANUFACTURER: A Huawei/Honor (EMUI), B Xiaomi (MIUI),
 * C OPPO (ColorOS), D vivo (Funtouch). Each has its own permission screen (VendorSettingsOpener*)
 * and auto-start manager (openRomSettings).
 */
public class RomDetector {

    private static boolean isVendor(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER)) return true;
        }
        return false;
    }

    public static boolean matchesOpenerA() {
        return isVendor("huawei", "honor");
    }

    public static boolean matchesOpenerB() {
        return isVendor("xiaomi");
    }

    public static boolean matchesOpenerC() {
        return isVendor("oppo");
    }

    public static boolean matchesOpenerD() {
        return isVendor("vivo");
    }

    public static boolean isKnownRom() {
        return matchesOpenerA() || matchesOpenerB() || matchesOpenerC() || matchesOpenerD();
    }

    /**
     * On EMUI and MIUI the app's power (battery) settings sit on the app details page.
     */
    public static boolean isAppDetailsPreferred() {
        return matchesOpenerA() || matchesOpenerB();
    }

    /** The system's details page of this app. */
    public static void openDefaultSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the ROM's auto-start manager; on other ROMs, or when the screen is missing, the app
     * details page.
     */
    public static void openRomSettings(PermissionListActivity activity) {
        String[] component = matchesOpenerA() ? new String[]{"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"}
                : matchesOpenerB() ? new String[]{"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"}
                : matchesOpenerC() ? new String[]{"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"}
                : matchesOpenerD() ? new String[]{"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"} : null;
        if (component != null) {
            try {
                activity.startActivity(new Intent().setComponent(new ComponentName(component[0], component[1])));
                return;
            } catch (ActivityNotFoundException e) {
                // not on this ROM version: fall through
            }
        }
        openDefaultSettings(activity);
    }
}
