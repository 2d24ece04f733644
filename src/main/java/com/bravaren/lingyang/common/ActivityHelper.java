package com.bravaren.lingyang.common;

import android.content.pm.ActivityInfo;

import com.bravaren.lingyang.ui.activity.BaseActivity;

/**
 * Setup every screen gets before super.onCreate: the app's screens are laid out for portrait only.
 */
public class ActivityHelper {

    public static void setup(BaseActivity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
