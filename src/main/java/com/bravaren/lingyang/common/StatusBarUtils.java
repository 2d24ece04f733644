/*
 * Switches the status bar to dark text and icons by trying vendor-specific window hooks through
 * reflection before the standard API 23 flag. Each vendor method returns false when its hidden
 * class or field is missing, which lets setDarkStatusBar fall through to the next approach, and
 * the first one that succeeds decides the returned code.
 */
package com.bravaren.lingyang.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏颜色
 */

public class StatusBarUtils {

    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     *
     * @return 1:MIUUI 2:Flyme 3:android6.0
     */
    public static int setDarkStatusBar(final Activity activity) {
        final Window window = activity.getWindow();
        // Below API 19 nothing is attempted and the result is 0, the same code returned when no
        // approach applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: both vendor hooks are tried first, and the generic flag is used only
            // if both of them fail.
            if (setMiuiDarkMode(window, true)) {
                return 1;
            } else if (setMeizuDarkMode(window, true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // The call above replaces the whole system UI visibility mask rather than adding
                // to it, so flags set earlier on the decor view are cleared.
                return 3;
            }

        }
        return 0;
    }

    /**
     * 设置 MIUI 的黑色字体
     */
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, while
                // passing 0 with the flag as mask clears only that bit.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 设置魅族的黑色字体
     */
    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both members are non-public, so they are made accessible; the bit is static,
                // hence getInt(null), while meizuFlags is read from this window's attributes.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Example: flags 0b0100 with bit 0b0001 become 0b0101 when dark and stay
                    // 0b0100 when cleared.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Reassigning the attributes makes the window apply the changed flags.
                window.setAttributes(lp);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
