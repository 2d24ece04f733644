/*
 * Broadcast receiver, registered by DownloadHelper, that maps DownloadManager ids back to package
 * names through the helper's taskIds map. A finished download is passed to handleDownloadStatus
 * for the first package whose task id matches. A click on the download notification instead
 * announces status 430 for each matching package, drops those tasks and removes the clicked
 * downloads from DownloadManager.
 */
package com.bravaren.lingyang.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.GamePackage;

import java.util.Iterator;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final DownloadHelper helper;

    DownloadCompleteReceiver(DownloadHelper mDownloadHelper) {
        this.helper = mDownloadHelper;
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {

        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra yields -1, and the loop then acts only if some stored task id equals
            // -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Iterator<String> iterator = helper.taskIds.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (helper.taskIds.get(next).equals(downloadId)) {
                    helper.handleDownloadStatus(next, downloadId);
                    // Stopping at the first match matters because handleDownloadStatus may remove
                    // map entries, and calling next on this key iterator afterwards would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            if (ids == null || ids.length <= 0) {
                return;
            }
            for (long id : ids) {
                Iterator<String> iterator = helper.taskIds.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (helper.taskIds.get(next).equals(id)) {

                        GamePackage gamePackage = new GamePackage();
                        gamePackage.setPakcageName(next);
                        gamePackage.setStatus(430);

                        CoreHub.getInstance().notifyListeners(430, gamePackage);
                    }
                }
                // Runs only after the key iteration for this id has finished, so removing entries
                // and their UserPrefs keys cannot disturb that iterator.
                helper.removeTask(id);
            }
            // Removes every clicked download in one call, after its tasks are gone from the map.
            helper.downloadManager.remove(ids);
        }
    }
}
