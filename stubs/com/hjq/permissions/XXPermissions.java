// Stands in for XXPermissions (com.hjq.permissions, not served): with(context).permission(..).request(cb) and
// hasPermission, through Android's permission calls. Missing permissions are asked for by PermissionFragment
// when the context is an Activity; otherwise the current state is reported at once.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * An empty permission list ends here with no callback at all, unlike XXPermissions, which
     * throws IllegalArgumentException for it.
     */
    public void request(OnPermission callback) {
        if (context instanceof Activity && !hasPermission(context, permissions.toArray(new String[0]))) {
            PermissionFragment.request((Activity) context, permissions, callback);
        } else {
            report(context, permissions, callback);
        }
    }

    /** SYSTEM_ALERT_WINDOW is the overlay setting, not a runtime permission. */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            boolean granted = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)
                    ? Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
                    : ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    static void report(Context context, List<String> permissions, OnPermission callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (hasPermission(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                never |= context instanceof Activity && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p);
            }
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.noPermission(denied, never);
    }
}
