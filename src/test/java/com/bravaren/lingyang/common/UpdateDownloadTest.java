/*
 * Drives the in-app update end to end under Robolectric. The test backend advertises a newer
 * release, and the main screen shows an update dialog whose button queues one DownloadManager
 * request. A progress dialog then appears, and a simulated completion broadcast closes it and
 * starts the package installer. The app and the test share the download id through UserPrefs under
 * a key that includes the release version. That key reads 0 again once the download has finished.
 */
package com.bravaren.lingyang.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;

/** The main screen finds a release published on the backend, downloads it with progress and offers its install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class UpdateDownloadTest {
    @Test
    public void updateFoundDownloadsAndOffersInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // A high release version, so the main screen's check offers it and shows the update dialog
        // the test waits for.
        AppTestSupport.backend.state.releaseVersion = "99.0";
        // The APK URL points at the local test backend's port. No bytes are fetched; only the
        // request's URI is compared.
        AppTestSupport.backend.state.releaseUrl = "http://127.0.0.1:" + AppTestSupport.backend.port() + "/yunhao.apk";
        // The device's free space (Robolectric reports none unless told).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        AppTestSupport.login("13900000017", "pwd017");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test polls up to 10 s for a showing dialog that contains the update button, which
        // tells it apart from any other dialog.
        assertTrue(AppTestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_update) != null;
        }, 10000));
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tv_update).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The app stored the DownloadManager id under this versioned key. The default 0 matches no
        // request, and the URI check below would then fail.
        long id = UserPrefs.getLong("yunhao_update_99.0", 0);
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(AppTestSupport.backend.state.releaseUrl, shadowOf(request).getUri().toString());
        // Running the main looper lets the app show its progress dialog after queuing the
        // download.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A different dialog that is showing proves the progress view replaced the update dialog,
        // rather than the same dialog staying up.
        assertTrue(progress != update && progress.isShowing());

        // Marking the shadow request successful before the broadcast means a status query for this
        // id reports success while the broadcast is handled.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the same id the app stored, as the system's completion broadcast
        // would.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // The installer intent is a VIEW of the downloaded file with the APK MIME type, and the
        // file is named after the versioned key.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("yunhao_update_99.0.apk"));
        // After completion the versioned key reads 0, as it did before the download began.
        assertEquals(0, UserPrefs.getLong("yunhao_update_99.0", 0));
    }
}
