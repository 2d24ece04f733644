/*
 * Handles every package-added broadcast by announcing code 431 with the package name to CoreHub
 * listeners. When this helper has that package's APK downloaded, it also launches the new app.
 */
package com.bravaren.lingyang.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.GamePackage;

class PackageAddedReceiver extends BroadcastReceiver {


    final DownloadHelper helper;

    PackageAddedReceiver(DownloadHelper mDownloadHelper) {
        this.helper = mDownloadHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // strip the "package:" prefix
        String packageName = intent.getDataString().substring(8);

        // isDownloaded is evaluated before listeners run; substring(8) works because "package:" is
        // exactly 8 characters.
        boolean hasPkg = helper.isDownloaded(packageName);

        GamePackage gamePackage = new GamePackage();
        gamePackage.setPakcageName(packageName);
        gamePackage.setStatus(431);
        CoreHub.getInstance().notifyListeners(431, gamePackage);
        if(hasPkg){
            helper.launchApp(packageName);
        }
    }
}
