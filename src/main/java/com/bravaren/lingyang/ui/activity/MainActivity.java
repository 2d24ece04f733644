/*
 * Runs the app's main screen: a bottom tab bar switches four tab fragments (calls, messages,
 * contacts, find) through a TabSwitcher, and the top title bar and a no-network banner follow the
 * chosen tab. onCreate asks for runtime permissions under request code 231, builds the tabs,
 * checks for updates, registers the push ID and starts a network broadcast receiver.
 * onRequestPermissionsResult then loads call logs and contacts and dispatches CoreHub events.
 * Intent extras read in onResume open the dialpad or find page and start incoming calls. CoreHub
 * UI events update the avatar, unread badge and an update-download progress dialog. The shared
 * field currentFragment decides back-key handling, repeat taps and banner visibility.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calbevex.voice.media.GIPSVoiceEngineAPI;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.calllog.CallLogManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.TabSwitcher;
import com.bravaren.lingyang.common.UpdateChecker;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.core.CoreListener;
import com.bravaren.lingyang.ui.fragment.CallFragment;
import com.bravaren.lingyang.ui.fragment.ContactFragment;
import com.bravaren.lingyang.ui.fragment.MessageFragment;
import com.bravaren.lingyang.ui.fragment.NewFindFragment;
import com.bravaren.lingyang.ui.fragment.Searchfragment;
import com.bravaren.lingyang.ui.fragment.TabPageFragment;
import com.bravaren.lingyang.ui.view.BottomTabBar;
import com.bravaren.lingyang.ui.view.CustomDialog;
import com.bravaren.lingyang.ui.view.mprogressdialog.MProgressBarDialog;
import com.bravaren.lingyang.ui.view.toprightmenu.MenuItem;
import com.bravaren.lingyang.ui.view.toprightmenu.TopRightMenu;
import com.tpermission.NetBroadcastReceiver;
import com.tpermission.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own tab bar click listener, CoreHub listener and network change listener, so each of
 * these callbacks arrives on this instance.
 */
public class MainActivity extends BaseActivity implements BottomTabBar.NavigationBarClickListener, CoreListener, NetBroadcastReceiver.NetworkChangeListener {

    /**
     * Same value as the message code that registerPushId posts to the handler.
     */
    public final int messageWhat = 100;
    /**
     * Static slot set to this instance in registerNetReceiver. onDestroy clears it only while it
     * still points here, so destroying an older instance does not clear a newer one's
     * registration.
     */
    public static NetBroadcastReceiver.NetworkChangeListener activeNetListener;
    public NetBroadcastReceiver netReceiver;
    int currentTab = 1;
    @BindView(R.id.iv_left_photo)
    ImageView ivLeftPhoto;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_95)
    TextView tv95;
    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.ll_maintitle)
    LinearLayout llMaintitle;
    /**
     * Makes the tab bar view fill the navigation bar layout it is added to.
     */
    private ViewGroup.LayoutParams tabLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    @BindView(R.id.iv_top_right)
    ImageView ivTopRight;
    @BindView(R.id.ll_twotitle)
    LinearLayout llTwotitle;
    @BindView(R.id.ll_navigation_bar_layout)
    LinearLayout llNavigationBarLayout;
    @BindView(R.id.fl_search_container)
    FrameLayout flSearchContainer;

    @BindView(R.id.rl_net)
    RelativeLayout rlNet;
    @BindView(R.id.btn_netset)
    Button btnNetset;
    private WApplication app;
    private TopRightMenu topRightMenu;
    private TabSwitcher tabPageController;
    /**
     * Indexed by tab id: 0 calls, 1 messages, 2 contacts, 3 find. The add order in
     * initBottomTabBar must match, because onNavigationBarClickListener and onViewClicked index
     * into this list directly.
     */
    private List<TabPageFragment> tabFragments = new ArrayList<TabPageFragment>(4);
    /**
     * Tracks the visible tab fragment. Back-key handling, repeat-tap handling and network banner
     * decisions all read it, so any code that shows a tab must also set it.
     */
    TabPageFragment currentFragment;
    /**
     * Non-null exactly while the search overlay is attached; exit() nulls it, and onKeyDown checks
     * it first.
     */
    private Searchfragment searchFragment;
    CustomDialog permissionDialog;
    CustomDialog floatWindowDialog; // 悬浮窗授权Dialog
    /**
     * Taken from the unshow_renzheng extra on each onResume.
     */
    private boolean unshowAuth = false;
    private MProgressBarDialog progressDialog;
    private BottomTabBar bottomTabBar;
    private TextView unreadTipsText;
    /**
     * Number from the "number" extra, read on every onResume. It is consumed when the calls tab is
     * tapped again while already showing. It may be null when the extra is absent, which
     * TextUtils.isEmpty treats as empty.
     */
    private String pendingNumber;
    /**
     * Listener objects are built once at construction, and each receives this activity.
     */
    private Searchfragment.OnSearchEvent searchListener = new MainSearchListener(this);
    private TopRightMenu.OnMenuItemClickListener menuItemListener = new MainMenuItemClickListener(this);
    Handler handler = new MainHandler(this);
    final TagAliasCallback tagAliasCallback = new MainTagAliasCallback(this);

    /**
     * Runs when the back-to-foreground event (24) arrives in handleUIEvent.
     */
    private void handleBackEnter() {
        ApiClient.onBackEnter(new BackEnterCallback(this), "");
    }

    // 通知权限未开启时提示用户开启
    private void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            CustomDialog.createNotyPerssionDialog(this, new NotificationSettingsClickListener(this), false);
        }
    }

    /**
     * Also removes the extra from the intent. Otherwise the next onResume would read the same
     * number back into pendingNumber.
     */
    private void clearPendingNumber() {
        pendingNumber = "";
        getIntent().removeExtra("number");
    }

    /**
     * Builds a new dialog on each call. Callers are the download-start event and the progress
     * event when no dialog exists yet.
     */
    private void createProgressDialog() {
        progressDialog = new MProgressBarDialog.Builder(this)
                .setStyle(2)
                .setBackgroundWindowColor(getColorById(R.color.translucence))
                .setBackgroundViewColor(getColorById(R.color.white))
                .setTextColor(getColorById(R.color.color_4D4D4D))
                .setStrokeColor(getColorById(R.color.white))
                .setStrokeWidth(2.0F)
                .setCornerRadius(10.0F)
                .setProgressbarBackgroundColor(Color.WHITE)
                .setProgressColor(Color.GREEN)
                .setProgressCornerRadius(10)
                .setHorizontalProgressBarHeight(10)
                .setAnimationID(R.style.animate_dialog_custom)
                .build();
    }

    /**
     * Used only when no cached photo URI exists, so the profile can be fetched from the server.
     */
    private void loadUserInfo() {
        ApiClient.getUserInfo(new UserInfoCallback(this), "");
    }

    /**
     * The static listener is set before the receiver is registered, and onDestroy undoes both.
     */
    private void registerNetReceiver() {
        activeNetListener = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, filter);
    }

    /**
     * The explanatory permission dialog appears only when the launch count is exactly 2 and the
     * user is either new or has enough recent call logs. The prompt text depends on which of these
     * two holds. In every other case, for example launch count 3, the float-window and
     * notification checks run instead.
     */
    private void showPermissionDialogs() {
        if (UserPrefs.getLaunchCount() == 2
                && (UserPrefs.isFirstInApp() || CallLogManager.getInstance().hasEnoughRecentLogs())) {
            permissionDialog = CustomDialog.createPermissionDialog(this,
                    UserPrefs.isFirstInApp()
                            ? "建议开启相关权限\n防止收不到来电哦"
                            : "最近三天错过了多个来电\n建议开启相关权限，防止收不到来电哦",
                    new PermissionDialogConfirmListener(this), new PermissionDialogCancelListener(this));
        } else {
            checkFloatWindowPermission(this);
            checkNotificationPermission();
        }
    }

    /**
     * Posts the SIP account to the handler and uploads the push registration ID. Runs in onCreate
     * and again on the login-success event (803).
     */
    private void registerPushId() {
        handler.sendMessage(handler.obtainMessage(100, UserPrefs.getSipAccount()));
        ApiClient.uploadRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()),
                new PushIdCallback(this), "");
    }

    /**
     * Shows the cached avatar when a photo URI is stored; otherwise it requests user info instead.
     */
    private void loadLeftPhoto() {
        if (TextUtils.isEmpty(UserPrefs.getPhotoUri())) {
            loadUserInfo();
        } else {
            AvatarLoader.loadAvatar(this, UserPrefs.getPhotoUri(), R.drawable.icon_top_defaultphoto, ivLeftPhoto);
        }
    }

    /**
     * A count of 0 or less hides the badge, 1 to 99 shows the number, and 100 or more shows "...".
     * For example, 7 shows "7" and 150 shows "...".
     */
    private void updateUnreadBadge() {
        int unreadCount = MessageLogManager.getInstance().getNewCount();
        if (unreadCount <= 0) {
            unreadTipsText.setVisibility(View.GONE);
        } else if (unreadCount > 0 && unreadCount < 100) {
            unreadTipsText.setText(String.valueOf(unreadCount));
            unreadTipsText.setVisibility(View.VISIBLE);
        } else {
            unreadTipsText.setText("...");
            unreadTipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paired with unregisterEvents, which removes this same listener from CoreHub.
     */
    @Override
    public void registerEvents() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        // Makes the status bar fully transparent (alpha 0) and shifts the title bar to sit beneath
        // it.
        StatusBarUtil.setTranslucentForImageView(this, 0, llMaintitle);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    /**
     * Hides the search container and removes the overlay fragment. Nulling the field lets the next
     * back press fall through to the tab fragment.
     */
    public void exit() {
        flSearchContainer.setVisibility(View.GONE);
        if (searchFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.remove(searchFragment);
            fragmentTransaction.commit();
            searchFragment = null;
        }
    }

    /**
     * Delegates to the application's moveActivityToBack instead of finishing, so the back key
     * never closes this screen.
     */
    public void exitApp() {
        app.moveActivityToBack(this);
    }

    /**
     * Must run before updateUnreadBadge, because it finds unreadTipsText inside the tab bar view.
     * The fragment list must also be filled before the TabSwitcher is created from it.
     */
    protected void initBottomTabBar() {
        llNavigationBarLayout = (LinearLayout) findViewById(R.id.ll_navigation_bar_layout);
        bottomTabBar = new BottomTabBar(this);
        llNavigationBarLayout.addView(bottomTabBar.getView(), tabLayoutParams);
        bottomTabBar.initAnimationView();
        bottomTabBar.setOnNavigationBarClickLinstener(this);
        unreadTipsText = (TextView) bottomTabBar.getView().findViewById(R.id.dtv_tips2);

        tabFragments.add(new CallFragment());
        tabFragments.add(new MessageFragment());
        tabFragments.add(new ContactFragment());
        tabFragments.add(new NewFindFragment());

        tabPageController = new TabSwitcher(this, R.id.tab_page, tabFragments);
        // Opens on the calls tab; onCreate sets currentFragment to index 0 to match.
        tabPageController.showTab(0);

        loadLeftPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bravaren.business.R.layout.activity_main);
        ButterKnife.bind(this);
        // Array order matters: onRequestPermissionsResult checks indexes 0, 1 and 2 against
        // READ_CALL_LOG, READ_CONTACTS and RECORD_AUDIO under this request code 231.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE}, 231);
        app = WApplication.getInstance();
        initBottomTabBar();
        currentFragment = tabFragments.get(0);
        updateUnreadBadge();

        // Check update
        UpdateChecker checker = new UpdateChecker(this, false);
        checker.checkUpdate();
        setStatusBarStyle();
        registerPushId();
        JPushInterface.clearAllNotifications(WApplication.getInstance().getApplicationContext());

        // The receiver is registered before the first banner check below, so later changes reach
        // onNetChange2.
        registerNetReceiver();
        // 初次进入判断是否有网
        if (PermissionUtils.getNetworkStatus(this) == -1 && !(currentFragment instanceof NewFindFragment)) {
            rlNet.setVisibility(View.VISIBLE);
        } else {
            rlNet.setVisibility(View.GONE);
        }
        // Runs only on a fresh start, not when the activity is recreated from saved state, so the
        // permission prompts are not repeated.
        if (savedInstanceState == null) {
            showPermissionDialogs();
            AppLog.trace("savedInstanceState--null");
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the observers that onRequestPermissionsResult registers after call-log and
        // contact permissions are granted.
        app.unregisterCallLogObserver();
        app.unregisterContactObserver();
        unregisterReceiver(netReceiver);  // 注销广播接收器
        if (activeNetListener == this) {
            activeNetListener = null;
        }
        // Dismisses a still-visible download dialog, so it is not left attached to a destroyed
        // window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if (floatWindowDialog != null) {
            floatWindowDialog.dismiss();
            floatWindowDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Priority order: close the search overlay, then let the current fragment consume the key,
        // then move the app to the back. Back is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchFragment != null) {
                exit();
                return true;
            } else if (currentFragment != null && currentFragment.onBackKeyDown()) {
                return true;
            } else {
                exitApp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNavigationBarClickListener(int itemId) {
        AppLog.warn("MainActivity", "itemId:" + itemId);
        // itemId must be 0 to 3, since it indexes tabFragments directly.
        TabPageFragment selectedFragment = tabFragments.get(itemId);
        // Double click
        if (selectedFragment == currentFragment) {
            // Call fragment double click
            if (currentFragment instanceof CallFragment) {
                CallFragment callFragment = (CallFragment) currentFragment;
                if (!TextUtils.isEmpty(pendingNumber)) {
                    callFragment.showDialpad(true);
                    callFragment.setNum(pendingNumber);
                    clearPendingNumber();
                } else {
                    callFragment.showDialpad(!callFragment.isShowDialpad());
                }
            }
            return;
        }
        // Switch fragment
        currentFragment = tabPageController.showTab(itemId);
        // Recomputed after each switch, because the find tab never shows the banner.
        if (PermissionUtils.getNetworkStatus(this) == -1 && !(currentFragment instanceof NewFindFragment)) {
            rlNet.setVisibility(View.VISIBLE);
        } else {
            rlNet.setVisibility(View.GONE);
        }
        // Only the messages tab shows the top-right button. The other tabs use INVISIBLE, so the
        // title layout keeps its spacing.
        switch (itemId) {
            case 0:
                llMaintitle.setVisibility(View.VISIBLE);
                tvToptitle.setVisibility(View.VISIBLE);
                llTwotitle.setVisibility(View.GONE);
                ivTopRight.setVisibility(View.INVISIBLE);
                tvToptitle.setText("通话记录");
                break;
            case 1:
                ivTopRight.setVisibility(View.VISIBLE);
                llMaintitle.setVisibility(View.VISIBLE);
                tvToptitle.setVisibility(View.VISIBLE);
                llTwotitle.setVisibility(View.GONE);
                tvToptitle.setText("消息");
                break;
            case 2:
                llMaintitle.setVisibility(View.VISIBLE);
                tvToptitle.setVisibility(View.VISIBLE);
                llTwotitle.setVisibility(View.GONE);
                ivTopRight.setVisibility(View.INVISIBLE);
                tvToptitle.setText("联系人");
                break;
            case 3:
                llMaintitle.setVisibility(View.VISIBLE);
                tvToptitle.setVisibility(View.VISIBLE);
                llTwotitle.setVisibility(View.GONE);
                ivTopRight.setVisibility(View.INVISIBLE);
                tvToptitle.setText("发现");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume, which runs next, reads the new extras
        // instead of the launch intent's.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Checks only the first result. On grant it loads contacts and dispatches event 200; on
        // denial it offers a dialog leading to settings.
        if (requestCode == 2233) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ContactManager.getInstance().loadLocalContacts(MainActivity.this);
                CoreHub.getInstance().dispatchEvent(200, null);
            } else {
                CustomDialog.createAlertDialog(MainActivity.this, "提示", "去开启通讯录权限", "取消", null, "去开启", new MainSettingsClickListener(MainActivity.this), false);
            }
        }
        // Requires at least three permissions so indexes 0 to 2 exist. Each grantResults index is
        // bounds-checked separately, and the three branches run independently.
        if (requestCode == 231 && permissions.length > 2) {
            if (permissions[0].equals(Manifest.permission.READ_CALL_LOG)) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /**
                     * 有读通话记录权限
                     */
                    app.registerCallLogObserver();
                    CallLogManager.getInstance().loadLocalLogs(this);
                    CoreHub.getInstance().dispatchEvent(106, null);
                } else {
                    Toast.makeText(this, "Read Contacts permission denied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            if (permissions[1].equals(Manifest.permission.READ_CONTACTS)) {
                if (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    /**
                     * 有读取联系人权限
                     */
                    app.registerContactObserver();
                    ContactManager.getInstance().loadLocalContacts(MainActivity.this);
                    CoreHub.getInstance().dispatchEvent(200, null);
                } else {
                    Toast.makeText(this, "Read Contacts permission denied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            if (permissions[2].equals(Manifest.permission.RECORD_AUDIO)) {
                if (grantResults.length > 2
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // The voice engine library is initialised only after the audio permission is
                    // granted.
                    new GIPSVoiceEngineAPI(this).initLib();
                } else {
                    Toast.makeText(this, "请打开录音权限，否则会影响应用正常使用", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        AppLog.warn("MainActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.cancelMessageNotification();
        MobclickAgent.onResume(this);
        if (getIntent() != null) {
            // The dialpad and find-page flags are removed after use, so a later resume does not
            // repeat them. The "number" extra is removed only by clearPendingNumber.
            boolean showDialpad = getIntent().getBooleanExtra("dial_pad_page", false);
            pendingNumber = getIntent().getStringExtra("number");
            // 显示拨号盘
            if (showDialpad) {
                getIntent().removeExtra("dial_pad_page");
                View dialpadBtn = bottomTabBar.getView().findViewById(R.id.rl_tab1);
                bottomTabBar.onClick(dialpadBtn); // 打开拨号盘
            }
            boolean showFindPage = getIntent().getBooleanExtra("new_find_page", false);
            if (showFindPage) {
                getIntent().removeExtra("new_find_page");
                View findBtn = bottomTabBar.getView().findViewById(R.id.rl_find);
                bottomTabBar.onClick(findBtn); // 打开发现
            }
            // This extra is not removed, so the auth tip is hidden again on every resume while it
            // stays in the intent.
            unshowAuth = getIntent().getBooleanExtra("unshow_renzheng", false);
            if (unshowAuth) {
                WApplication.getInstance().hideAuthTip();
            }
            /**
             * 获取呼入的电话号码
             */
            String number = getIntent().getStringExtra("callin_num");
            AppLog.warn("MainActivity", number);
            // Starts the call with any contact matched to the number. The key is then removed so
            // that returning to this screen does not dial again.
            if (!TextUtils.isEmpty(number)) {
                CallActivity2.startCall(number, ContactManager.getInstance().findByNumber(number));
                // 清除callin_num的key
                getIntent().removeExtra("callin_num");
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * tv_local shows tab 0 with the bottom bar, and tv_95 shows tab 3 with the bottom bar hidden.
     * Both set currentFragment themselves but do not change the title or the network banner.
     */
    @OnClick({R.id.btn_netset, R.id.iv_left_photo, R.id.iv_top_right, R.id.iv_top_voice, R.id.tv_local, R.id.tv_95})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_photo:
                startActivity(new Intent(MainActivity.this, PersonalInfoActivity.class));
                break;
            case R.id.iv_top_right:
                ChatActivity.start(MainActivity.this, ChatActivity.TYPE_NEW);
                break;
            case R.id.iv_top_voice:
                startActivity(new Intent(MainActivity.this, VoiceSmartActivity.class));
                break;
            case R.id.tv_local:
                currentFragment = tabFragments.get(0);
                llNavigationBarLayout.setVisibility(View.VISIBLE);
                tabPageController.showTab(0);
                tvLocal.setSelected(true);
                tv95.setSelected(false);
                break;
            case R.id.tv_95:
                llNavigationBarLayout.setVisibility(View.GONE);
                currentFragment = tabFragments.get(3);
                tvLocal.setSelected(false);
                tv95.setSelected(true);
                tabPageController.showTab(3);
                break;
            case R.id.btn_netset:
                PermissionUtils.openNetworkSettings(this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh three-item menu on each call. It is shown 10 pixels left of the anchor view,
     * and clicks go to menuItemListener.
     */
    public void showRighttopView(View view) {
        topRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.selector_pop_sendmsg, "发消息"));
        menuItems.add(new MenuItem(R.drawable.selector_pop_addf, "添加联系人"));
        menuItems.add(new MenuItem(R.drawable.selector_pop_addf, "扫一扫"));

        topRightMenu
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(menuItemListener)
                .showAsDropDown(view, -10, 0);

    }

    /**
     * Resolves a color resource id to its color value using this activity's resources.
     */
    private int getColorById(int id) {
        return getResources().getColor(id);
    }

    /**
     * 检查悬浮框授权
     */
    public void checkFloatWindowPermission(Context context) {
        // The dialog is shown only when the overlay permission is missing. It is stored so
        // onDestroy can dismiss it.
        if (!XXPermissions.hasPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            floatWindowDialog = CustomDialog.createAlertDialog(MainActivity.this, "提示", "为保证及时收到来电，请开启悬浮窗权限", "暂不开启", null, "现在去开启", new SystemAlertWindowClickListener(this, context), false);
        }
    }

    /**
     * Each call creates a new search fragment inside the container; exit() is the matching
     * removal.
     */
    public void showSearchFragment(int type) {
        flSearchContainer.setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        searchFragment = Searchfragment.getInstance(type, searchListener);
        transaction.add(R.id.fl_search_container, searchFragment);
        transaction.commit();
    }

    @Override
    public void handleUIEvent(Object src, int type, Object arg) {
        switch (type) {
            case 803: // login success
                registerPushId();
                break;
            case 3: // head image changed
                if (arg != null) {
                    AvatarLoader.loadAvatar(this, (String) arg, R.drawable.icon_photo_default, ivLeftPhoto);
                } else {
                    ivLeftPhoto.setImageResource(R.drawable.icon_photo_default);
                }
                break;
            case 337: // messages updated
                updateUnreadBadge();
                break;
            case 437: // download start
                AppLog.info("MainActivity", " DOWNLOAD_START:" + arg);
                createProgressDialog();
                // A null check, since createProgressDialog assigns the field.
                if (progressDialog != null) {
                    progressDialog.showProgress(0, "开始下载", false);
                }
                break;
            case 436: // download progress
                if (arg != null) {
                    // arg is cast to Integer. Values above 100 are ignored, and the dialog is
                    // created here when no start event (437) came first.
                    int progress = (Integer) arg;
                    // For example, 45 sets the bar to 45 with text "45%", and 120 leaves the
                    // dialog unchanged.
                    if (progressDialog == null) {
                        createProgressDialog();
                    }
                    AppLog.info("MainActivity", " DOWNLOAD_ING:" + arg);
                    if (progress <= 100)
                        progressDialog.showProgress(progress, progress + "%", true);
                }
                break;
            case 433: // download failed
                // Keeps the dialog open, reset to 0 with a failure message, rather than dismissing
                // it.
                AppLog.info("MainActivity", " DOWNLOAD_START:" + arg);
                if (progressDialog != null) {
                    progressDialog.showProgress(0, "下载失败", false);
                }
                break;
            case 432: // download finished
                // Dismisses only the dialog already created; no new dialog is built here.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case 24: // back to foreground
                AppLog.info("MainActivity", " onBackEnter");
                handleBackEnter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetChange2(int netWorkState) {

        // On the find tab, the banner is always hidden and the fragment handles the state itself.
        // On other tabs, the banner shows only for state -1.
        if (currentFragment instanceof NewFindFragment) {
            // 如果是在发现，则判断发现中是否有网
            rlNet.setVisibility(View.GONE);
            ((NewFindFragment) currentFragment).onNetChange(netWorkState);
        } else {
            if (netWorkState == -1) {
                rlNet.setVisibility(View.VISIBLE);
            } else {
                rlNet.setVisibility(View.GONE);
            }
        }

    }
}
