package com.bravaren.lingyang.common.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * vivo (Funtouch OS): opens the app's page in the vendor's permission manager. Throws ActivityNotFoundException
 * when the ROM lacks it (callers fall back to the app details page).
 */
public class VendorSettingsOpenerD {

    public static void open(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"));
        intent.putExtra("packagename", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
