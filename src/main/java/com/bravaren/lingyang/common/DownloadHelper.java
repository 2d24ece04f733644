/*
 * Application-wide singleton that downloads APKs through the system DownloadManager, tracks them,
 * reports progress and status codes to CoreHub listeners, and opens the package installer.
 * download queues a request whose file lands in the package folder as <package>.apk. It records
 * the DownloadManager id both in the in-memory taskIds map and in UserPrefs under the package
 * name. DownloadCompleteReceiver and a ContentObserver on the downloads provider then drive
 * handleDownloadStatus and updateProgress. removeTask clears both records once a download
 * succeeds, fails or has no row left.
 */
package com.bravaren.lingyang.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.GamePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DownloadHelper {


    private static DownloadHelper instance;
    private final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

    /**
     * Both receivers keep this helper and read its package-private taskIds and downloadManager
     * fields directly.
     */
    BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);


    private IntentFilter downloadFilter;
    private IntentFilter packageFilter;

    private PackageManager packageManager = WApplication.getInstance().getPackageManager();

    private DownloadObserver observer;
    /**
     * Package of the most recent download call; updateProgress reports only this package's
     * download, so starting a second download moves progress reporting to it.
     */
    private String pendingApkName;

    DownloadManager downloadManager;
    /**
     * Maps package name to DownloadManager id for downloads this process started and has not yet
     * finished handling; unlike the UserPrefs copy, it is empty again in a new process.
     */
    HashMap<String, Long> taskIds = new HashMap<>();

    /**
     * Registers both receivers and the content observer with the application context, and the
     * constructor is reached only through getInstance.
     */
    private DownloadHelper() {

        if(downloadFilter == null){
            downloadFilter = new IntentFilter();
            downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            WApplication.getInstance().registerReceiver(downloadReceiver, downloadFilter);
        }

        if(packageFilter == null){
            packageFilter = new IntentFilter();
            packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
            packageFilter.addDataScheme("package");
            WApplication.getInstance().registerReceiver(packageReceiver, packageFilter);
        }

        // notifyForDescendants is true, so a change to any single download row under my_downloads
        // triggers onChange.
        observer = new DownloadObserver(null);
        WApplication.getInstance().getContentResolver().registerContentObserver(downloadsUri, true, observer);
        // downloadManager must be set before any query, because the observer registered above
        // calls updateProgress, which queries it.
        downloadManager = (DownloadManager) WApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }


    /**
     * Does nothing unless isDownloaded confirms the APK is present and not still in progress; the
     * intent points at the same <package>.apk path that enqueueDownload writes.
     */
    public void install(String packageName) {
        if (!isDownloaded(packageName)) {
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(FileUtils.getPackageDir(), packageName + ".apk");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(WApplication.getInstance().getApplicationContext(), "com.bravaren.lingyang.yunhao.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags replaces all flags and leaves only FLAG_ACTIVITY_NEW_TASK, which
            // startActivity needs when called from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        WApplication.getInstance().startActivity(intent);
    }


    /**
     * True when the file-name list from AppUtils.getFileNames contains <package>.apk and either no
     * id is saved for the package or getDownloadStatus for the saved id is not paused, pending or
     * running.
     */
    public boolean isDownloaded(String packageName) {
        ArrayList collection = (ArrayList) AppUtils.getFileNames();
        if(collection != null && collection.contains(packageName + ".apk")){
            long taskId = UserPrefs.getLong(packageName, 0);
            if(taskId != 0){
                int downloadStatus = getDownloadStatus(taskId);
                return downloadStatus != DownloadManager.STATUS_PAUSED && downloadStatus != DownloadManager.STATUS_PENDING && downloadStatus != DownloadManager.STATUS_RUNNING;
            }
            return true;
        }
        return false;
    }

    /**
     * Lazily creates the singleton; synchronized so that two threads cannot both construct it and
     * register the receivers twice.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /**
     * Any exception from looking up or starting the launch intent is printed and swallowed.
     */
    public void launchApp(String packageName) {
        try {
            Intent intent = WApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
            WApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in a fixed order. A saved id whose download is not yet successful, or any in-memory
     * task, means DOWNLOADING; after that, an installed package wins over a downloaded APK.
     * Because getDownloadStatus maps missing rows to 0, a saved id whose row is gone also reads as
     * DOWNLOADING until removeTask clears the key.
     */
    public String getStatus(String packageName) {
       long savedId = UserPrefs.getLong(packageName, 0);
       if(savedId != 0 && getDownloadStatus(savedId) != DownloadManager.STATUS_SUCCESSFUL){
           return "DOWNLOADING";
       } else if(taskIds.containsKey(packageName)){
            return "DOWNLOADING";
        } else if(AppUtils.isInstalledPackage(packageName.trim())){
            return "INSTALLED";
        } else if(isDownloaded(packageName)){
            return "DOWNLOADED";
        }else {
            return "UNDOWNLOAD";
        }
    }


    /**
     * Queues the download to <packageDir>/<package>.apk over Wi-Fi or mobile data but not while
     * roaming, with its notification and Downloads UI entry visible. The id is saved under the
     * package name before listeners get code 435 with the bare package name rather than a
     * GamePackage.
     */
    protected Long enqueueDownload(String downloadUrl, String packageName) {
        Uri imgUri = Uri.parse(downloadUrl);
        DownloadManager.Request req = new DownloadManager.Request(imgUri);

        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        req.setAllowedOverRoaming(false);
        // The type comes from the URL's extension; for example ".../game.apk" gives
        // application/vnd.android.package-archive, and an unknown extension gives null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(downloadUrl));
        req.setMimeType(type);
        req.setShowRunningNotification(true);
        req.setVisibleInDownloadsUi(true);
        /**设置文件存放目录*/
        File dir = FileUtils.getPackageDir();
        req.setDestinationUri(Uri.fromFile(new File(dir, packageName + ".apk")));
        req.setTitle("下载中......");
        long id = downloadManager.enqueue(req);
        UserPrefs.putLong(packageName, id);

        CoreHub.getInstance().notifyListeners(435, packageName);
        return id;
    }

    /**
     * pendingApkName is set before the duplicate check, so progress reporting follows this package
     * even when it is already downloading. A package that is already tracked is not queued again;
     * its current status is checked instead.
     */
    public void download(String downloadUrl, String packageName) {

        this.pendingApkName = packageName;

        if (!taskIds.containsKey(packageName)) {
            long fileLength = 0;
            // If the remote length cannot be read, fileLength stays 0, the storage check passes
            // and the download is still queued.
            try {
                fileLength = AppUtils.getRemoteFileLength(downloadUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the remote length is not below the free space AppUtils reports, nothing is
            // queued; the user sees a toast and listeners get code 433 with a GamePackage carrying
            // the same code.
            if (fileLength < AppUtils.getAvailableStorageSize()) {
                Long taskId = enqueueDownload(downloadUrl, packageName);
                taskIds.put(packageName, taskId);
            } else {
                ToastUtil.showToast("手机存储空间不足!");

                GamePackage gamePackage = new GamePackage();
                gamePackage.setPakcageName(packageName);
                gamePackage.setStatus(433);

                CoreHub.getInstance().notifyListeners(433, gamePackage);
            }

        } else {
            Long taskId = taskIds.get(packageName);
            handleDownloadStatus(packageName, taskId);
        }
    }


    /**
     * Called on every change in the downloads provider; it reports the percentage of
     * pendingApkName's download as code 436. The multiplication uses 100L so that, for example,
     * 30,000,000 bytes times 100 does not overflow int. As a worked case, 3,000,000 of 12,000,000
     * bytes gives 25.
     */
    void updateProgress() {
        int[] array = {0, 0, 0};
        long apkTaskId = UserPrefs.getLong(pendingApkName, 0L);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(apkTaskId);

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                array[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                array[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // no matching download row, so no total size to compute a percentage from
        if (array[1] == 0) {
            return;
        }
        int progress = (int) ((array[0] * 100L) / array[1]);
        CoreHub.getInstance().notifyListeners(436, progress);
    }


    /**
     * Reduces the status to STATUS_SUCCESSFUL or 0. Paused, pending, running, failed and missing
     * rows all return 0, so callers can only tell success apart from everything else.
     */
    public int getDownloadStatus(Long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor c = downloadManager.query(query);
        try {
            if (c.moveToNext()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                if(status == DownloadManager.STATUS_SUCCESSFUL){
                    return DownloadManager.STATUS_SUCCESSFUL;
                }
            }
            return 0;
        } finally {
            c.close();
        }
    }




    /**
     * Acts on one download's current row. In-progress states keep the task. Success announces 432,
     * opens the installer and drops the task. Failure deletes the download, announces 433 and
     * drops the task. A missing row just drops the task. title is the package name used as the map
     * and UserPrefs key.
     */
    protected void handleDownloadStatus(String title, Long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor c = downloadManager.query(query);
        if (c.moveToNext()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;

                case DownloadManager.STATUS_SUCCESSFUL:

                    //下载完成安装APK
                    GamePackage gamePackage = new GamePackage();
                    gamePackage.setPakcageName(title);
                    gamePackage.setStatus(432);
                    CoreHub.getInstance().notifyListeners(432, gamePackage);

                    openApkInstaller(id, title);
                    removeTask(id);
                    break;

                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    downloadManager.remove(id);
                    GamePackage gamePackage2 = new GamePackage();
                    gamePackage2.setPakcageName(title);
                    gamePackage2.setStatus(433);

                    CoreHub.getInstance().notifyListeners(433, gamePackage2);
                    removeTask(id);
                    break;
            }
        } else {
            removeTask(id);
        }
        c.close();
    }

    /**
     * Builds the same install intent as install but skips the isDownloaded check; the only caller
     * is the success branch of handleDownloadStatus.
     */
    private void openApkInstaller(long id, String packageName) {

        DownloadManager downManager = (DownloadManager) WApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(FileUtils.getPackageDir(), packageName + ".apk");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(WApplication.getInstance().getApplicationContext(), "com.bravaren.lingyang.yunhao.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        WApplication.getInstance().startActivity(intent);
    }


    /**
     * Drops every package mapped to this id and deletes its UserPrefs key too. iterator.remove is
     * used because removing through the map while iterating its key set would throw
     * ConcurrentModificationException.
     */
    public void removeTask(long id) {
        if (taskIds != null) {
            Iterator<String> iterator = taskIds.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (taskIds.get(next).equals(id)) {
                    UserPrefs.removeKey(next);
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Each change notification from the downloads provider recomputes progress for pendingApkName.
     */
    class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateProgress();
        }
    }
}
