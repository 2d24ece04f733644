package com.bravaren.lingyang.common;

import android.widget.Toast;

import com.bravaren.lingyang.WApplication;

/**
 * Short toasts through the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(WApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(WApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
