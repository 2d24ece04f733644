/*
 * Process-wide Application object that wires CoreHub events to app lifecycle, network, contact and
 * call-log changes. onCreate only initializes in the process named "com.bravaren.business". There
 * it registers observers and a broadcast receiver, installs activity lifecycle callbacks and
 * starts CoreService. The login save methods write UserPrefs and SettingsStore and then call
 * enableCoreFeatures, which sets the logged-in flag that checkNetworkChange depends on. exitApp
 * and restartToLogin both clear that flag and dispatch event 1, but only exitApp also stops the
 * service and removes the observers and receiver.
 */
package com.bravaren.lingyang;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.calbevex.yunhuabao.commons.SettingsStore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.calllog.CallLogManager;
import com.bravaren.lingyang.calllog.ContactCache;
import com.bravaren.lingyang.callstate.FloatMonkController;
import com.bravaren.lingyang.common.ActivityStack;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.VersionInfo;
import com.bravaren.lingyang.common.WakeLockManager;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.core.CoreService;
import com.bravaren.lingyang.http.resultbean.LoginInfoResult;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.bravaren.lingyang.ui.activity.LoginWithPwdActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import mlxy.utils.CollectionUtils;

public class WApplication extends Application {
    public static String TAG = "WApplication";
    private static WApplication instance;
    //Boolean値用のフラグ。
    public Boolean enabledFlag = false;
    public Boolean disabledFlag = false;
    /**
     * Static and synchronized, so pushActivity and popActivity can change it from any thread; it
     * is shared across all instances in the process.
     */
    static List<Activity> activityStack = Collections.synchronizedList(new LinkedList<Activity>());
    private ActivityManager activityManager;
    /**
     * Set true only by enableCoreFeatures and cleared through setLoggedIn; while false,
     * checkNetworkChange ignores network changes.
     */
    private boolean loggedIn = false;
    private boolean authTipHidden;
    private CoreHub core;
    private CallLogObserver callLogObserver;
    private ContactObserver contactObserver;
    int counter = 0;
    private boolean active = true;
    private BroadcastReceiver networkReceiver;
    /**
     * Baseline for checkNetworkChange: captured when the receiver registers and replaced only when
     * a change is detected.
     */
    private NetworkInfo networkInfo;
    private boolean inBackground;
    private boolean processKilled;
    public IWXAPI wxApi;
    protected StringBuffer stringBuffer;
    /**
     * Built in initialize and reused by exitApp, so stopService targets the same service that was
     * started.
     */
    private Intent coreServiceIntent;
    private String pendingSession;
    private int pendingState;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate touches any
        // class from them.
        MultiDex.install(this);
    }

    /**
     * Looks for the process whose name equals the package name and returns false only when its
     * importance is VISIBLE or FOREGROUND. A null process list, or no matching entry, yields true.
     * It needs activityManager, which is assigned in initialize.
     */
    public boolean isBackgroundProcess() {
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.processName.equals(getPackageName())) {
                int appProcessImportance = appProcess.importance;
                if (appProcessImportance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        && appProcessImportance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    public boolean isScreenOn2() {
        return ((PowerManager) getApplicationContext().getSystemService(POWER_SERVICE)).isScreenOn();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Synchronized so two callers cannot both pass the check; nothing is killed until
     * core.isReady() returns true.
     */
    public synchronized void killProcess() {
        if (!processKilled && core.isReady()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            processKilled = true;
        }
    }

    /**
     * Reached from onTrimMemory at TRIM_MEMORY_UI_HIDDEN; unlike onEnterForeground it sends no
     * event to the core.
     */
    public void onEnterBackground() {
        AppLog.warn(TAG, "onEnterBackground");
        inBackground = true;
    }

    /**
     * While ContactCache.sortEnabled is set, the next contact change resets it and is skipped;
     * every other change dispatches event 201.
     */
    private class ContactObserver extends ContentObserver {

        public ContactObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AppLog.warn(TAG, "contact is changed ,selfChange:" + selfChange);
            if (ContactCache.sortEnabled) {
                ContactCache.sortEnabled = false;
                return;
            } else  core.dispatchEvent(201, null);
        }
    }

    /**
     * Works like ContactObserver, with CallLogManager.logsDeleted as the one-shot skip flag and
     * event 106 as the dispatch.
     */
    private class CallLogObserver extends ContentObserver {

        public CallLogObserver(Handler handler) {
            super(handler);
        }

        // 当calllog发生变化时执行这个函数
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AppLog.warn(TAG, "on calllog has changed");
            if (CallLogManager.logsDeleted) {
                CallLogManager.logsDeleted = false;
                return;
            } else CoreHub.getInstance().dispatchEvent(106, null);       // 更新calllog列表
        }

        /**
         * Returning true lets onChange also run for change notifications that this observer itself
         * originated.
         */
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }

    /**
     * Listeners always get event 24; event 14 is dispatched only when a network is available and
     * SIP settings exist.
     */
    public void onEnterForeground() {
        AppLog.warn(TAG, "onEnterForeground");
        inBackground = false;
        core.notifyListeners(24, null);
        if (NetworkUtil.isNetworkAvailable() && UserPrefs.isSipConfigured()) {
            core.dispatchEvent(14, null);
        }
    }

    /**
     * Clears login, stops CoreService and finishes every activity before the teardown block. If
     * any step inside the try throws, the remaining unregister calls are skipped; the Exception
     * and Error are only printed, never rethrown.
     */
    public void exitApp() {
        setLoggedIn(false);
        core.dispatchEvent(1, null);
        stopService(coreServiceIntent);
        ActivityStack.getInstance().finishAll();
        try {
            core.dispatchEvent(2, null);
            unregisterContactObserver();
            unregisterCallLogObserver();
            unregisterNetworkReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the Glide memory cache and login state and finishes every activity, then opens the
     * password login screen. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * Application context. Observers, the receiver and CoreService stay in place.
     */
    public void restartToLogin() {
        UserPrefs.migrateData();
        com.bumptech.glide.Glide.get(this).clearMemory();
        setLoggedIn(false);
        CoreHub.getInstance().dispatchEvent(1, null);
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(this, LoginWithPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Does nothing if already registered, so repeated calls register once. The current network is
     * recorded before listening starts, so the first connectivity broadcast is compared against a
     * real baseline.
     */
    public synchronized void registerNetworkReceiver() {
        if (networkReceiver != null)
            return;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connManager == null)
            return;
        networkInfo = connManager.getActiveNetworkInfo();
        networkReceiver = new AppEventReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.bravaren.business11.CALL_IN");
        intentFilter.addAction("com.bravaren.business11.MESSAGE_IN");
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(networkReceiver, intentFilter);
    }

    // Notifies the core when the active network changes while logged in
    final void checkNetworkChange() {
        if (!isLoggedIn())
            return;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connManager == null)
            return;
        NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
        NetworkInfo lastNetworkInfo = this.networkInfo;
        // A change counts when exactly one side is null or when subtype or connected state differ.
        // Example: Wi-Fi connected to null takes the else branch, which refreshes, dispatches 11
        // and notifies 20 with false. The same object twice is skipped.
        if (activeNetworkInfo != lastNetworkInfo && (activeNetworkInfo == null || lastNetworkInfo == null
                || activeNetworkInfo.getSubtype() != this.networkInfo.getSubtype()
                || activeNetworkInfo.isConnected() != this.networkInfo.isConnected())) {
            this.networkInfo = activeNetworkInfo;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                core.dispatchEvent(14, null);
                core.notifyListeners(20, true);
            } else {
                core.requestRefresh();
                core.dispatchEvent(11, null);
                core.notifyListeners(20, false);
            }
        }
    }

    /**
     * Clearing the field lets registerNetworkReceiver register again; an exception from
     * unregisterReceiver is printed and the field is left as is.
     */
    public synchronized void unregisterNetworkReceiver() {
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nulling the field makes a later registerCallLogObserver a no-op, because only initialize
     * creates the observer.
     */
    public void unregisterCallLogObserver() {
        if (callLogObserver != null) {
            this.getContentResolver().unregisterContentObserver(callLogObserver);
            callLogObserver = null;
        }
    }

    /**
     * Same as the call-log case: once nulled, registerContactObserver does nothing.
     */
    public void unregisterContactObserver() {
        if (contactObserver != null) {
            this.getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    /**
     * Android creates the Application in every process of the app. Any process other than the main
     * one returns here, so getInstance stays null there. The saved root path is applied to HttpApi
     * before initialize issues any request.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = AppUtils.getCurrentProcessName(this);
        if (!"com.bravaren.business".equals(processName)) {//判断不等于默认进程名称
            return;
        }
        instance = this;
        VersionInfo.init(this);
        HttpApi.setCustomBaseUrl(UserPrefs.getRootPath());
        Logger.addLogAdapter(new AndroidLogAdapter());
        AppLog.error(TAG, "WApplication onCreate");
        initialize();
        inBackground = false;
        stringBuffer = new StringBuffer();
        WakeLockManager.createWakeLock(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.setDebugMode(true);
    }

    /**
     * Events 200 and 106 always fire. Core features start only for a ready account, which makes
     * isLoggedIn true at startup without a new login. The observers get a null Handler, so
     * onChange runs on whichever thread delivers the notification. Each observer must exist before
     * its register call, because those methods skip null observers.
     */
    private void initialize() {
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        core = CoreHub.getInstance();
        core.dispatchEvent(200, null);
        core.dispatchEvent(106, null);
        if (UserPrefs.isAccountReady()) {
            enableCoreFeatures();
            JPushInterface.init(this);
        }
        contactObserver = new ContactObserver(null);
        callLogObserver = new CallLogObserver(null);
        registerContactObserver();
        registerCallLogObserver();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerNetworkReceiver();
        registerLifecycleCallbacks();
        coreServiceIntent = new Intent(this, CoreService.class);
        // From Android 8 onward a background start must use startForegroundService, and the
        // service then has to call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(coreServiceIntent);
        } else startService(coreServiceIntent);
        ApiClient.getBaiduVoiceToken(new TokenCallback(WApplication.this), "");

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppLog.info(TAG, "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLog.info(TAG, "onTrimMemory");
        // Other trim levels are only logged; UI_HIDDEN means every activity of the app has left
        // the screen.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            AppLog.info(TAG, "TRIM_MEMORY_UI_HIDDEN");
            onEnterBackground();
        }
    }

    /**
     * Dispatches seven events in a fixed order, then marks the app logged in. It is called from
     * initialize, saveLoginInfo and saveLoginData.
     */
    public void enableCoreFeatures() {
        core.dispatchEvent(6, null);
        core.dispatchEvent(13, null);
        core.dispatchEvent(103, null);
        CoreHub.getInstance().dispatchEvent(345, null);
        core.dispatchEvent(214, null);
       core.dispatchEvent(330, null);
        core.dispatchEvent(800, null);
        loggedIn = true;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    // MainActivity opened with "unshow_renzheng" (from the web page) asks for the auth tip to stay hidden.
    public void hideAuthTip() {
        authTipHidden = true;
    }

    /**
     * Returns null before onCreate and in any process other than the main one.
     */
    public static WApplication getInstance() {
        return instance;
    }

    /**
     * Without READ_CALL_LOG this does nothing and reports nothing. The true argument also watches
     * URIs below CallLog.Calls.CONTENT_URI.
     */
    public void registerCallLogObserver() {
        int callLogPermission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        if (callLogPermission == PackageManager.PERMISSION_GRANTED) {
            if (callLogObserver != null) {
                this.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,
                        callLogObserver);
            }
        }
    }

    /**
     * Needs READ_CONTACTS and a live contactObserver, and watches RawContacts and the URIs below
     * it.
     */
    public void registerContactObserver() {
        int contactsPermission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (contactsPermission == PackageManager.PERMISSION_GRANTED) {
            if (contactObserver != null) {
                this.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, true, contactObserver);
            }
        }
    }

    /**
     * A null argument is ignored. The phone number is stored as both bound and plain phone, and
     * the SIP IP also serves as the SIP domain. The photo URI gets "?" plus the current
     * milliseconds, so each save yields a distinct URI.
     */
    public void saveLoginInfo(LoginInfoResult.LoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        AppLog.info(TAG, loginInfo.toString());
        UserPrefs.setUserId(loginInfo.getLoginId());
        UserPrefs.setUserName(loginInfo.getPicName());
        UserPrefs.setInnerNumber(loginInfo.getInnerNumber());
        UserPrefs.setOuterNumber(loginInfo.getOuterNumber());
        UserPrefs.setBindPhone(loginInfo.getPhoneNumber());
        UserPrefs.setPhone(loginInfo.getPhoneNumber());
        UserPrefs.setPhotoUri(
                loginInfo.getHeadPortrait() + "?" + System.currentTimeMillis(), true);
        UserPrefs.setCustomId(loginInfo.getCustomId());
        UserPrefs.setSipAccount(loginInfo.getSipName());
        UserPrefs.setSipPassword(loginInfo.getSipPwd());
        SettingsStore.setMasterSipPort(loginInfo.getSipPort() + "");
        SettingsStore.setMasterSipIp(loginInfo.getSipIp());
        SettingsStore.setMasterSipDomain(loginInfo.getSipIp());
        enableCoreFeatures();
    }

    public void popActivity(Activity aty) {
        activityStack.remove(aty);
        AppLog.warn(TAG, "popActivity:" + activityStack.size());
    }


    public void pushActivity(Activity aty) {
        activityStack.add(aty);
        AppLog.warn(TAG, "pushActivity:" + activityStack.size());
    }


    /**
     * Null data or an empty number list is ignored, and only the first entry is used. The root
     * path goes to HttpApi at once and into UserPrefs, which onCreate reads on the next start.
     */
    public void saveLoginData(LoginResult.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (CollectionUtils.isEmpty(dataBean.getNumberList())) {
            return;
        }
        AppLog.info(TAG, dataBean.toString());
        HttpApi.setCustomBaseUrl(dataBean.getNumberList().get(0).getRootPath());
        UserPrefs.setRootPath(dataBean.getNumberList().get(0).getRootPath());
        UserPrefs.setRootPath2(dataBean.getNumberList().get(0).getRootPath2());
        UserPrefs.setLoginType(dataBean.getNumberList().get(0).getType());
        UserPrefs.setUserName(dataBean.getNumberList().get(0).getUserName());
        UserPrefs.setInnerNumber(dataBean.getNumberList().get(0).getInnerNumber());
        UserPrefs.setOuterNumber(dataBean.getNumberList().get(0).getOuterNumber());
        UserPrefs.setBindPhone(dataBean.getNumberList().get(0).getMobile());
        UserPrefs.setPhone(dataBean.getNumberList().get(0).getMobile());
        UserPrefs.setCustomId(dataBean.getNumberList().get(0).getCustomId());
        UserPrefs.setCustomName(dataBean.getNumberList().get(0).getCustomName());
        UserPrefs.setOuterNumberId(dataBean.getNumberList().get(0).getOuterNumberId());
        UserPrefs.setInnerNumberId(dataBean.getNumberList().get(0).getInnerNumberId());
        UserPrefs.setSipAccount(dataBean.getNumberList().get(0).getSipId());
        UserPrefs.setSipPassword(dataBean.getNumberList().get(0).getSipPwd());
        SettingsStore.setMasterSipPort(dataBean.getNumberList().get(0).getServerPort() + "");
        SettingsStore.setMasterSipIp(dataBean.getNumberList().get(0).getServerIp());
        SettingsStore.setMasterSipDomain(dataBean.getNumberList().get(0).getServerIp());
        enableCoreFeatures();
    }

    /**
     * Climbs getParent to the outermost activity, because moveTaskToBack acts on a task. Passing
     * true lets the move work even when that activity is not the task root.
     */
    public void moveActivityToBack(Activity activity) {
        Activity parent = null;
        while ((parent = activity.getParent()) != null) {
            activity = parent;
        }
        activity.moveTaskToBack(true);
        FloatMonkController.getInstance().stopFloatService(this);
    }

    /**
     * Stores the session and state on this object for later use.
     */
    public void setPendingSession(String pendingSession, int pendingState) {
        this.pendingSession = pendingSession;
        this.pendingState = pendingState;
        boolean backgroundProcess = this.isBackgroundProcess();
    }
}
