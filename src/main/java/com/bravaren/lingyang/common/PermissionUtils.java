/*
 * Provides static helpers for runtime permission checks and for opening system settings pages.
 * hasAllPermissions combines app-op checks with the runtime grant state. requestMissingPermissions
 * builds a fixed list of MenuItem entries whose ids are permission names, drops those already
 * granted, and shows CustomDialog with a PermissionClickListener; that listener later turns the
 * remaining items into one request through getMenuItemIds. The other helpers detect
 * notification-listener access, open its settings page with a fallback, and pick a vendor-specific
 * permission page through RomDetector.
 */
package com.bravaren.lingyang.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.rom.RomDetector;
import com.bravaren.lingyang.common.rom.VendorSettingsOpenerA;
import com.bravaren.lingyang.common.rom.VendorSettingsOpenerB;
import com.bravaren.lingyang.common.rom.VendorSettingsOpenerC;
import com.bravaren.lingyang.common.rom.VendorSettingsOpenerD;
import com.bravaren.lingyang.ui.view.CustomDialog;
import com.bravaren.lingyang.ui.view.toprightmenu.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionUtils {


    /**
     * 校验权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        // 23以下直接返回true
        if(Build.VERSION.SDK_INT < 23)
            return true;

        // Returns false at the first permission that fails any check; an empty list yields true.
        for (String permission: permissions) {
            try {
                // Only permissions that map to an app op are checked; for the rest none of the
                // three checks below runs and the loop moves on.
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    // noteOp records the operation as well as returning its mode; MODE_IGNORED
                    // means the op is switched off even when the permission itself may be granted.
                    int result = AppOpsManagerCompat.noteOp(context, op, Process.myUid(), context.getPackageName());
                    if (result == AppOpsManagerCompat.MODE_IGNORED) {
                        return false;
                    }
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    final String op2 = AppOpsManager.permissionToOp(permission);
                    // checkOp reads the mode through the platform AppOpsManager without recording
                    // a use.
                    if (appOpsManager.checkOp(op2, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                        return false;
                    }
                    // The ordinary runtime-permission state must also be granted for the
                    // permission to pass.
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            } catch (Exception e) {
                // An exception for one permission is only logged, so that permission counts as
                // passing and the loop continues with the next.
                Log.e("PermissionUtils", "[hasPermission] error ", e);
            }
        }
        return true;
    }


    /**
     * 是否有读取通知权限
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String pkgName = context.getPackageName();
        // The secure setting holds the enabled listener components as one flattened string, and a
        // substring match on the package name decides the result.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }


    /**
     * 不同手机厂商打开权限设置界面
     */
    public static void openVendorPermissionSettings(final Context context) {

        // The detectors are tried in a fixed order and the first match wins; when none matches,
        // the default settings page opens.
        if (RomDetector.matchesOpenerC()) {
            VendorSettingsOpenerC.open(context);
        } else if (RomDetector.matchesOpenerB()) {
            VendorSettingsOpenerB.open(context);
        } else if (RomDetector.matchesOpenerA()) {
            VendorSettingsOpenerA.open(context);
        } else if (RomDetector.matchesOpenerD()) {
            VendorSettingsOpenerD.open(context);
        } else {
            RomDetector.openDefaultSettings(context);
        }
    }


    public static boolean hasPermission(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Returns the ids in list order; the array has the list's size, so an empty list gives an
     * empty array.
     */
    public static String[] getMenuItemIds(List<MenuItem> menuItems) {
        String[] strArr = new String[menuItems.size()];
        for (int i = 0; i < menuItems.size(); i++) {
            strArr[i] = menuItems.get(i).getId();
        }
        return strArr;
    }

    //这里动态申请缺少的必要权限
    public static void requestMissingPermissions(Activity activity) {
        // Each item's id is the manifest permission name, later passed straight to
        // requestPermissions; the icon, title and description are what the dialog shows.
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem =new MenuItem(Manifest.permission.CALL_PHONE, R.drawable.icon_permission_call,"拨打电话","呼出电话，接听来电");
        MenuItem menuItem2 =new MenuItem(Manifest.permission.READ_PHONE_STATE, R.drawable.icon_permission_call,"读取手机信息","呼出电话，接听来电");
        MenuItem menuItem3 =new MenuItem(Manifest.permission.READ_CALL_LOG, R.drawable.icon_permission_calllog,"读取通话记录","呼出电话，接听来电");
        MenuItem menuItem4 =new MenuItem(Manifest.permission.WRITE_CALL_LOG, R.drawable.icon_permission_calllog,"删除通话记录","呼出电话，接听来电");
        MenuItem menuItem5 =new MenuItem(Manifest.permission.READ_CONTACTS, R.drawable.icon_permission_contact,"读取通讯录","呼出电话，接听来电");
        MenuItem menuItem6 =new MenuItem(Manifest.permission.RECORD_AUDIO, R.drawable.icon_permission_record,"录音权限","呼出电话，接听来电");
        MenuItem menuItem7 =new MenuItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.drawable.icon_permission_file,"读写设备上的文件","呼出电话，接听来电");

        menuItems.add(menuItem);
        menuItems.add(menuItem2);
        menuItems.add(menuItem3);
        menuItems.add(menuItem4);
        menuItems.add(menuItem5);
        menuItems.add(menuItem6);
        menuItems.add(menuItem7);

        //如果权限存在则删除
        Iterator<MenuItem> iter =  menuItems.listIterator();
        // Removing through the iterator lets the list shrink while it is walked; calling
        // list.remove inside a for-each would throw ConcurrentModificationException.
        while(iter.hasNext()){
            MenuItem item = iter.next();
            if (hasPermission(activity, item.getId())) {
                iter.remove();
            }
        }

        // When every permission is already granted, no dialog appears.
        if (menuItems.size()>0) {
            CustomDialog.createPermissionDialog(activity, menuItems, new PermissionClickListener(menuItems, activity));
        }
    }

    /**
     * 打开通知读取权限设置页面
     */
    public static boolean openNotificationListenerSettings(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // If no activity handles the action, the fallback launches the settings app's
            // notification-access screen by explicit component; any failure there returns false.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    }

}
