// Stands in for ImageSelector's utils.VersionUtils (com.github.donkingliang:ImageSelector, JitPack only),
// under its obfuscated name.
package com.donkingliang.imageselector.b;

import android.os.Build;

public class f_2 {

    /** isAndroidL */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** isAndroidQ */
    public static boolean c() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
