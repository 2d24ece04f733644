package com.bravaren.lingyang.common.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Xiaomi (MIUI): opens the app's page in the vendor's permission manager. Throws ActivityNotFoundException
 * when the ROM lacks it (callers fall back to the app details page).
 */
public class VendorSettingsOpenerB {

    public static void open(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
