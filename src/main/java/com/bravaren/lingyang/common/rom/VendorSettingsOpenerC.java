package com.bravaren.lingyang.common.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * OPPO (ColorOS): opens the app's page in the vendor's permission manager. Throws ActivityNotFoundException
 * when the ROM lacks it (callers fall back to the app details page).
 */
public class VendorSettingsOpenerC {

    public static void open(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
