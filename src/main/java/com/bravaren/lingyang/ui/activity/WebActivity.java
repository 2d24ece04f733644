/*
 * Hosts one WebView page opened from a URL in the start intent, and lets that page call back into
 * the app through a JavaScript bridge. initContent builds the WebView, then onCreate loads the URL
 * and records it as the origin that every bridge call must match. The WebViewClient tracks the
 * current page, takes over navigations for payment, dialer and external pay links, and decides
 * whether Back walks history. The WebChromeClient puts page titles in the header and routes file
 * inputs through a bottom-sheet chooser. Each file-input request is a pending callback that is
 * answered once and then cleared, from onActivityResult, from the camera path or when the sheet is
 * dismissed.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.PermissionUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.rom.RomDetector;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.resultbean.NumberListBean;
import com.bravaren.lingyang.image.ImageUtils;
import com.tpermission.NotificationSettings;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseTitleActivity implements View.OnClickListener {

    public static String TAG = "WebActivity";
    @BindView(R.id.ll_web_view)
    LinearLayout llWebView;
    @BindView(R.id.iv_h5_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_h5title)
    TextView tvTitle;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private WebView webView;


    /**
     * Holds the last URI delivered to a file-input callback, kept for the trace log in
     * handleCroppedImage.
     */
    private Uri lastResultUri;
    private BottomSheetDialog chooserDialog;
    /**
     * Pending callback from onShowFileChooser. It must be answered exactly once, with URIs or
     * null, and is set to null right after so that later paths such as dismiss or a result do not
     * answer it again.
     */
    private ValueCallback<Uri[]> multiFileCallback;
    /**
     * Single-URI form of the pending callback. It is answered from request 101, from request 0 or
     * from the camera path, then cleared.
     */
    private ValueCallback<Uri> singleFileCallback;
    private Uri[] fileUris;
    /**
     * Temp file the camera writes into. openCamera creates it before sending the capture intent,
     * and handleCroppedImage reads it back when request 102 returns.
     */
    private File cameraImageFile;
    /**
     * URL from the key_url extra. Besides being the first page loaded, its scheme and authority
     * decide which pages may use the bridge.
     */
    private String pendingUrl = "";
    /** The main frame's page, set as each page starts; the bridge reads it on its own thread. */
    private volatile String pageUrl;
    /**
     * False while a pay_success or pay_fail page is shown. That hides the header back icon and
     * stops the Back key from walking history.
     */
    private boolean allowBack = true;
    /**
     * Optional account extra. When it is present, openMainPad goes to the main screen without
     * checking login state.
     */
    private NumberListBean account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initContent() {

        setTitleVisible(false);
        // The WebView is created in code and added to the ll_web_view container, so the layout
        // itself holds only the empty container.
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        llWebView = (LinearLayout) findViewById(R.id.ll_web_view);
        llWebView.addView(webView);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled so page scripts can run and reach the bridge. DOM storage below
        // lets pages keep state in web storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        // Pages reach the bridge as the global object clientObj, for example
        // clientObj.call(number). Its methods run on a WebView background thread, not the UI
        // thread.
        webView.addJavascriptInterface(new ClientInterface(), "clientObj");
        HashMap<String, String> map = new HashMap<>();
        map.put("Referer", "http://portal.carrier.example");

    }

    /**
     * Holds the methods a loaded page can call by name. Each one first checks that the current
     * page shares the opened URL's origin, and returns silently if it does not.
     */
    public class ClientInterface {

        /** Only pages from the origin this screen was opened with may use the bridge. */
        private boolean fromOpenedOrigin() {
            // String.valueOf turns a null URL into the text null instead of throwing. The
            // authority includes the port, so host:8080 and host count as different origins.
            Uri page = Uri.parse(String.valueOf(pageUrl));
            Uri opened = Uri.parse(String.valueOf(pendingUrl));
            return TextUtils.equals(page.getScheme(), opened.getScheme())
                    && TextUtils.equals(page.getAuthority(), opened.getAuthority());
        }

        /**
         * Sends the user to the main screen's find page when an account is ready, otherwise to
         * password login, and closes this page in both cases.
         */
        @JavascriptInterface //仍然必不可少
        public void openFindPad() {
            if (!fromOpenedOrigin()) {
                return;
            }
            AppLog.warn(TAG,"openFindPad");

            if(UserPrefs.isAccountReady()) {
                Intent intent=new Intent(WebActivity.this,MainActivity.class);
                intent.putExtra("new_find_page",true);
                startActivity(intent);
            } else {
                startActivity(new Intent(WebActivity.this,LoginWithPwdActivity.class));
            }
            finish();
        }

        /**
         * Opens the main screen with the unshow_renzheng flag when an account extra was passed or
         * an account is ready, otherwise opens password login. Unlike openFindPad, this page stays
         * open.
         */
        @JavascriptInterface //仍然必不可少
        public void openMainPad() {
            if (!fromOpenedOrigin()) {
                return;
            }
            AppLog.warn(TAG,"openMainPad");
            if(account != null) {

                Intent intent = new Intent(WebActivity.this, MainActivity.class);
                intent.putExtra("unshow_renzheng",true);
                startActivity(intent);

            } else {

                if(UserPrefs.isAccountReady()) {

                    Intent intent=new Intent(WebActivity.this,MainActivity.class);
                    intent.putExtra("unshow_renzheng",true);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(WebActivity.this,LoginWithPwdActivity.class));
                }
            }
        }

        /**
         * Hands any URL string to the system as ACTION_VIEW. If no app can open it, the failure is
         * only logged.
         */
        @JavascriptInterface
        public void jumpBrowser(String url) {
            if (!fromOpenedOrigin()) {
                return;
            }
            AppLog.warn(TAG, "JumpBrowser" + url);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLog.warn(TAG, "JumpBrowser no activity");
            }
        }

        @JavascriptInterface
        public void openNotifyPage() {
            if (!fromOpenedOrigin()) {
                return;
            }
            NotificationSettings.open(WebActivity.this);
        }

        /**
         * Opens the system app-details page for this package, using a package: URI built from the
         * package name.
         */
        @JavascriptInterface
        public void openAppInfoPage() {
            if (!fromOpenedOrigin()) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }

        /**
         * Builds a UMsgLog for a message the page sends to number. The number also serves as the
         * contact id, the sender is the current user and the time is now.
         */
        @JavascriptInterface
        public void sendSipMsg(String number, String message) {
            if (!fromOpenedOrigin()) {
                return;
            }

            long ts = System.currentTimeMillis();
            UMsgLog log = new UMsgLog();
            log.setId(UMsgLog.generateMsgId());
            log.setNumber(number);
            log.setContactId(number);
            log.setTime(ts);
            log.setMsgtype(4);
            log.setType(4);
            log.setSender(UserPrefs.getUserId());
            log.setContent(message);

            int status;
            // Example: if dispatching event 339 succeeds, the status stays 0; if it throws, the
            // status becomes 2. Both cases then reach the 333 dispatch and notify below with that
            // final status.
            try {
                status = 0;
                log.setStatus(status);
                CoreHub.getInstance().dispatchEvent(339, log);
            } catch (Exception ex) {
                status = 2;
                log.setStatus(status);
            }

            CoreHub.getInstance().dispatchEvent(333, log);
            CoreHub.getInstance().notifyListeners(333, log);
        }

        /**
         * Starts the call screen for number with no contact object.
         */
        @JavascriptInterface
        public void call(String number) {
            if (!fromOpenedOrigin()) {
                return;
            }
            CallActivity2.start(WebActivity.this, null, number);
        }

        /**
         * Picks the app-details page when RomDetector reports it as preferred, and the general
         * settings screen otherwise.
         */
        @JavascriptInterface
        public void openAppPower() {
            if (!fromOpenedOrigin()) {
                return;
            }

            if (RomDetector.isAppDetailsPreferred()) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);


            } else {

                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        }

        /**
         * Despite its name, downloadapk opens target in a new WebActivity, and url is only logged.
         * The start is posted to the UI thread because bridge calls arrive on another thread.
         */
        @JavascriptInterface
        public void downloadapk(final String target, String url) {
            if (!fromOpenedOrigin()) {
                return;
            }
            AppLog.warn(TAG, "url--;" + url + "--;" + target);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the application context, which is why startWithPlaceholders adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    WebActivity.startWithPlaceholders(WApplication.getInstance(), target);
                }
            });

        }

    }

    /**
     * Creates an empty .jpg in the public Pictures directory. Its name is the current time plus
     * random digits that createTempFile appends. Returns null if creation fails, which openCamera
     * reports with a toast.
     */
    private File createImageFile() {
        // 实际上是以当前时间简单模拟个名字

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File image = null;
        try {
            // 获取图片存储目录路径
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            File storageDir = new File(path);

            // 如果当前目录不存在则mkdirs()会创建这个目录
            storageDir.mkdirs();

            // 建立的图片文件对象，传给下一步调用的activity
            image = File.createTempFile(timeStamp, ".jpg", storageDir);

        } catch (IOException ioException) {

            ioException.printStackTrace();

        }
        return image;
    }

    /**
     * Tears down the WebView in order: load a blank page to stop current content, drop the
     * history, detach it from its container, then destroy it. Destroy comes after detaching
     * because a WebView must not be destroyed while still attached. Setting the field to null
     * makes a second call do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {

            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;

        }
    }

    //WebViewClient主要帮助WebView处理各种通知、请求事件   //重写WebViewClient，看URL状态
    private WebViewClient webViewClient = new WebViewClient() {

        // Recording each started URL keeps the bridge's origin check tied to the page actually
        // shown, including after redirects and link clicks.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        // Takes over every navigation and always returns true, so the WebView never loads a URL on
        // its own. Any loading needed is done here through loadUrl.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.info(TAG, url);
            // Tenpay URLs are reloaded with a Referer header. It uses the wechat value when the
            // URL also contains the wechat host, and the portal value otherwise.
            if (url.contains("wx.tenpay")) {
                Map<String, String> extraHeaders = new HashMap<>();
                if(url.contains("wechat.carrier.example")) {
                    extraHeaders.put("Referer", "http://wechat.carrier.example/ipcboss/");
                }else {
                    extraHeaders.put("Referer", "http://portal.carrier.example");
                }
                view.loadUrl(url, extraHeaders);
                return true;
            } else if(url.contains("pay_fail") || url.contains("pay_success") ) {
                // Reaching a pay result page blocks history Back. Any other URL, tel: links
                // included, turns it back on.
                allowBack = false;
                ivLeftBack.setVisibility(View.INVISIBLE);
            } else {
                allowBack = true;
                ivLeftBack.setVisibility(View.VISIBLE);
            }

            // tel: links open the dialer and the page stays where it is. weixin pay links go to
            // whichever app handles them. All other URLs load in this WebView.
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            }else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                startActivity(intent);
                return true;
            } else {
                webView.loadUrl(url);
            }
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks WebView history only when there is history and allowBack is true. Otherwise
        // the default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && allowBack) {

            webView.goBack();   //后退

            return true;    //已处理

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Releasing the WebView here keeps it from outliving the activity that created it.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Shows a bottom sheet offering album, camera or cancel for a pending file input. Mode 0 uses
     * a plain GET_CONTENT picker with request 101. Any other mode, such as the 1 from
     * onShowFileChooser, uses the page's own chooser intent with request 100.
     */
    @SuppressLint("NewApi")
    private void showFileChooserDialog(final int mode, final WebChromeClient.FileChooserParams params) {

        chooserDialog = new BottomSheetDialog(this, R.style.Dialog_NoTitle);

        // Tapping outside does not close the sheet, so the pending callback stays open until
        // cancel, Back or a result.
        chooserDialog.setCanceledOnTouchOutside(false);

        // Dismissing the sheet while a callback is still pending answers it with null, so the
        // page's file input is released and can be opened again. Result handlers clear the
        // callback before dismissing so it is not answered twice.
        chooserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                if (multiFileCallback != null) {

                    AppLog.trace("onDismiss");
                    multiFileCallback.onReceiveValue(null);
                    multiFileCallback = null;

                }

            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_pictrue, null);

        TextView tvSelectAlbum = (TextView) view.findViewById(R.id.tv_select_pictrue_album);
        TextView tvSelectCamera = (TextView) view.findViewById(R.id.tv_select_pictrue_camera);
        TextView tvSelectCancel = (TextView) view.findViewById(R.id.tv_select_pictrue_cancel);
        tvSelectAlbum.setOnClickListener(new View.OnClickListener() {
            @TargetApi(21)
            @Override
            public void onClick(View v) {

                if (mode == 0) {

                    Intent intent;
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "File Browser"), 101);

                } else {
                    try {

                        // params.createIntent builds a picker from the input's accept types. If no
                        // app can handle it, the callback is answered with null at once.
                        Intent intent = params.createIntent();

                        startActivityForResult(intent, 100);

                    } catch (ActivityNotFoundException e) {
                        if (multiFileCallback != null) {
                            multiFileCallback.onReceiveValue(null);
                        }
                        multiFileCallback = null;
                    }
                }
            }
        });
        tvSelectCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera results come back as request 102 and go through handleCroppedImage.
                openCamera();
            }
        });
        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooserDialog.dismiss();
            }
        });
        chooserDialog.setContentView(view);
        chooserDialog.show();
    }

    public void openCamera() {
        // On a device without a camera the user only sees a toast, and the pending callback stays
        // open until the sheet is dismissed.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检测拍照权限
        List<String> perms = new ArrayList<String>();
        perms.add(Manifest.permission.CAMERA);
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either permission is missing, this call only requests them with code 1 and does not
        // start the camera.
        if (!PermissionUtils.hasAllPermissions(this, perms)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            cameraImageFile = createImageFile();
            if (cameraImageFile == null) {
                Toast.makeText(this, "无法创建图片文件", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = null;
            if (getApplicationInfo().targetSdkVersion > 23) {
                uri = FileProvider.getUriForFile(this, "com.bravaren.lingyang.yunhao.fileprovider", cameraImageFile);
            } else {
                uri = Uri.fromFile(cameraImageFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//设置拍照图片保存的路径
            // The camera writes straight into cameraImageFile, so request 102 reads that file
            // instead of image data from the result intent.
            startActivityForResult(intent, 102);

        }
    }

    /**
     * Finishes the camera path. It compresses the captured file through ImageUtils, passing 675,
     * 900 and 400, asks the media scanner to index the result, answers whichever callback is
     * pending and closes the sheet.
     */
    @TargetApi(21)
    private void handleCroppedImage() {
        // If the file is missing or compression fails, this returns without answering the
        // callback. The sheet's dismiss listener then answers it with null when the sheet closes.
        if (cameraImageFile == null || !cameraImageFile.exists()) {
            return;
        }
        String path = cameraImageFile.getAbsolutePath();
        File compressedFile = ImageUtils.compressImage(this, path, 675, 900, 400);
        if (compressedFile == null) {
            return;
        }
        Uri contentUri = Uri.fromFile(compressedFile);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

        Uri uri = Uri.fromFile(compressedFile);

        // The single callback gets the original photo path, while the multi callback gets the
        // compressed file's URI.
        if (singleFileCallback != null) {
            // 注意，此处返回的是原图片，而非裁切
            singleFileCallback.onReceiveValue(Uri.parse(path));
            lastResultUri = Uri.parse(path);
            singleFileCallback = null;
        }
        if (multiFileCallback != null) {
            multiFileCallback.onReceiveValue(new Uri[]{uri});
            lastResultUri = uri;
            multiFileCallback = null;
        }
        AppLog.trace("ssreult1=" + lastResultUri);
        if (chooserDialog != null && chooserDialog.isShowing()) {
            chooserDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.trace("requestCode==" + requestCode);
        // This class never launches request code 0. Any pending callback is answered with null so
        // the page is not left waiting.
        if (requestCode == 0) {
            if (singleFileCallback != null) {
                singleFileCallback.onReceiveValue(null);
                singleFileCallback = null;
                return;
            } else if (multiFileCallback != null) {
                multiFileCallback.onReceiveValue(null);
                multiFileCallback = null;
                return;
            }
        }

        switch (requestCode) {
            case 100:

                // parseResult returns null for a cancelled or empty result, so the callback is
                // answered in every case. It is called twice, once for the callback and once for
                // fileUris.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (null == multiFileCallback) return;

                    //versions above the 5.0
                    multiFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    fileUris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                    multiFileCallback = null;

                    if (chooserDialog != null && chooserDialog.isShowing()) {
                        chooserDialog.dismiss();
                    }
                }
                break;
            case 101:

                if (null == singleFileCallback) return;

                // Only RESULT_OK with data gives a URI. Otherwise the single callback gets null,
                // for example when the user backs out of the picker.
                Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;

                fileUris = new Uri[]{result};
                singleFileCallback.onReceiveValue(result);
                singleFileCallback = null;

                if (chooserDialog != null && chooserDialog.isShowing()) {
                    chooserDialog.dismiss();
                }

                break;
            case 102:
                handleCroppedImage();
                break;
        }
    }


    //WebChromeClient协助WebView处理Javascript的对话框、网站图标、网站标题等等。
    private WebChromeClient webChromeClient = new WebChromeClient() {

        // For Android 5.0
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // Any earlier pending callback is answered with null before it is replaced, because
            // WebView waits for each one to be answered.
            AppLog.trace("onShowFileChooser" + (multiFileCallback != null));

            if (multiFileCallback != null) {
                multiFileCallback.onReceiveValue(null);
            }

            // 保存回调
            multiFileCallback = filePathCallback;

            // 打开文件选择 dialog

            showFileChooserDialog(1, fileChooserParams);

            // Returning true tells WebView that this activity will deliver the result through
            // filePathCallback.
            return true;
        }

        @TargetApi(21)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The dialog cannot be cancelled, so each media permission request from the page ends
            // in either a grant of every requested resource or a deny.
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.grant(request.getResources());
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.deny();
                        }
                    })
                    .show();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            // The header shows the page's own title as the WebView reports it.
            tvTitle.setText(title);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the URL and the optional account. pageUrl is seeded with the opened URL so bridge
        // calls made before the first onPageStarted are checked against it.
        if (getIntent() != null) {
            pendingUrl = getIntent().getStringExtra("key_url");
            account = (NumberListBean) getIntent().getSerializableExtra("account");
            AppLog.warn(TAG, "url" + ":" + pendingUrl);
            pageUrl = pendingUrl;
            // webView is used directly here, so initContent must already have created it.
            webView.loadUrl(pendingUrl);
        }
        setStatusBarStyle();
        setStatusBarColor();
    }

    @Override
    public void handleUIEvent(Object data, int id, Object ext) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    /**
     * Handles the left back and right views when this activity is their click listener. Back walks
     * history or finishes, and the right view always finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:

                finish();
                break;
        }
    }

    /**
     * Close always finishes. The header back walks history or finishes without checking allowBack.
     * The dot has no action.
     */
    @OnClick({R.id.iv_dot, R.id.iv_close, R.id.iv_h5_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dot:
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_h5_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Fills {uid} and {username} from UserPrefs, then tags the URL with source=android before
     * opening it in a new WebActivity. A null context or an empty URL does nothing.
     */
    public static void startWithPlaceholders(Context context, String url) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("{uid}")) {
            url = url.replace("{uid}", UserPrefs.getUserId());
        }
        if (url.contains("{username}")) {
            url = url.replace("{username}", UserPrefs.getUserName());
        }
        // Example: page?id=1 becomes page?id=1&source=android, and page becomes
        // page?source=android. If the text source appears anywhere, even inside another word,
        // nothing is appended and only &source=app is rewritten.
        if (!url.contains("source")) {
            if (url.contains("?")) {
                url = url + "&source=android";
            } else {
                url = url + "?source=android";
            }
        } else {
            url = url.replace("&source=app", "&source=android");
        }
        AppLog.info(TAG, url);
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK lets this start from the application context, as downloadapk does. Setting the
        // flag twice has no extra effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Applies the same source tagging as startWithPlaceholders but skips placeholder replacement.
     * It logs the URL before the null checks.
     */
    public static void startWithSource(Context context, String url) {
        AppLog.info("URL:", "url" + ":" + url);
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("source")) {
            if (url.contains("?")) {
                url = url + "&source=android";
            } else {
                url = url + "?source=android";
            }
        } else {
            url = url.replace("&source=app", "&source=android");
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
