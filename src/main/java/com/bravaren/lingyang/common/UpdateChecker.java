/*
 * Starts an update check and acts on its outcome. checkUpdate sends the request with an
 * UpdateCheckCallback bound to this instance, which reads context, verbose and loadingDialog
 * directly and later calls buildDescription and, through dialog listeners, handleUpdate.
 * handleUpdate installs, resumes or starts an APK download keyed by version, or opens any other
 * link in a web page.
 */
package com.bravaren.lingyang.common;

import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.resultbean.CheckUpdateResult;
import com.bravaren.lingyang.ui.activity.WebActivity;
import com.bravaren.lingyang.ui.view.CustomDialog;
import mlxy.utils.CollectionUtils;

import java.util.List;

public class UpdateChecker {
    Context context;
    /**
     * When false, the check runs with no network test, loading dialog or result toasts.
     */
    boolean verbose;

    CustomDialog loadingDialog;

    public UpdateChecker(Context context, boolean verbose){
        this.context = context;
        this.verbose = verbose;
    }

    public void checkUpdate() {
        // Without a network the verbose check returns before sending anything, so no dialog is
        // left open.
        if (verbose) {
            if (!NetworkUtil.checkNetwork(context)) {
                return;
            }
            loadingDialog = CustomDialog.createLoadingDialog(context, "", null, true);
        }

        ApiClient.checkUpdate(new UpdateCheckCallback(this), null);
    }


    String buildDescription(List<String> desc) {
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(desc)) {
            // Example: ["Fix crash", "New UI"] gives "1、Fix crash\n2、New UI\n"; a null or empty
            // list gives an empty result.
            for (int i = 0, n = desc.size(); i < n; ++i) {
                sb.append((i + 1) + "、");
                sb.append(desc.get(i));
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public void handleUpdate(CheckUpdateResult.CheckUpdate update) {
        String downLoadUrl = update.getDownloadUrl();
        if(TextUtils.isEmpty(downLoadUrl)) return;
        if(downLoadUrl.contains(".apk")) {
            DownloadHelper helper = DownloadHelper.getInstance();
            // The name doubles as the download name and the preference key for its download id;
            // version 2.1 gives yunhao_update_2.1.
            String filename = "yunhao_update_" + update.getVersion();
            boolean isDownloaded = helper.isDownloaded(filename);
            String status = helper.getStatus(filename);
            if(isDownloaded){
                // Once installed from a finished download, the stored id under this key is
                // dropped.
                helper.install(filename);
                UserPrefs.removeKey(filename);
            }else if(status == "DOWNLOADING"){
                // A stored id of 0 means none was saved, and then nothing happens; otherwise a
                // download that is no longer running is restarted.
                long downloadId = UserPrefs.getLong(filename,0);
                if(downloadId != 0) {
                    int downloadStatus = helper.getDownloadStatus(downloadId);
                    if(downloadStatus != DownloadManager.STATUS_RUNNING){
                        helper.download(update.getDownloadUrl(), filename);
                    }else {
                        ToastUtil.showToast("正在下载，请稍后");
                    }
                }
            }else if(status == "UNDOWNLOAD"){
                // Listeners are notified before a first download starts.
                CoreHub.getInstance().notifyListeners(437,null);
                helper.download(update.getDownloadUrl(), filename);
            }
        }else {
            WebActivity.startWithPlaceholders(WApplication.getInstance(),downLoadUrl);
        }
    }

}
