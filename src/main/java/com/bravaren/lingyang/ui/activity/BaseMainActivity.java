/*
 * Home screen with two tabs, call log and contacts. A TabSwitcher switches between two fragments,
 * and the bottom bar mirrors the choice with selection state and underline views. On creation it
 * goes fullscreen, dispatches event 103 to the CoreHub, watches the system call log so changes
 * reload it through CallLogManager2, and schedules an update check. Hub event 550 triggers an
 * immediate check. onStop and onRestart track whether the app went to the background, so
 * WApplication's background and foreground hooks fire in pairs. Back moves the screen behind
 * rather than finishing it.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.AlarmScheduler;
import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.CheckUpdateReceiver;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.calllog.CallLogManager2;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.TabSwitcher;
import com.bravaren.lingyang.common.UpdateChecker;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.ui.fragment.CallFragment;
import com.bravaren.lingyang.ui.fragment.ContactFragment;
import com.bravaren.lingyang.ui.fragment.TabPageFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseMainActivity extends BaseTitleActivity {

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private CallLogObserver callLogObserver;
	private static String TAG = "BaseMainActivity";

	@BindView(R.id.viewbottom_call)
    View viewbottomCall;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.viewbottom_contact)
    View viewbottomContact;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;


    /**
     * Index 0 holds CallFragment and index 1 holds ContactFragment. switchTab and the bottom bar
     * rely on these positions.
     */
    private List<TabPageFragment> fragments = new ArrayList<>(2);
    private TabSwitcher tabController;

    /**
     * Only 0 and 1 have an effect. Any other index leaves the current tab and bar state unchanged.
     */
    private void switchTab(int tabIndex) {
        if (tabIndex==0) {
            tabController.showTab(0);
            rlCall.setSelected(true);
            rlContact.setSelected(false);
            viewbottomCall.setVisibility(View.VISIBLE);
            viewbottomContact.setVisibility(View.INVISIBLE);
        } else if(tabIndex==1){
            tabController.showTab(1);
            rlCall.setSelected(false);
            rlContact.setSelected(true);
            viewbottomCall.setVisibility(View.INVISIBLE);
            viewbottomContact.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleUIEvent(Object sender, int type, Object extra) {
        switch (type) {
            // Event 550 starts an update check at once. Every other event type is ignored.
            case 550: {
                new UpdateChecker(this, false).checkUpdate();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void registerEvents() {
        CoreHub.getInstance().addListener(this);
    }
    /**
     * Makes the same call as BaseActivity instead of BaseTitleActivity's version, which is passed
     * the title layout that this screen hides.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Inflated into activity_container beneath the shared title bar.
        return  R.layout.activity_base_main;
    }

    @Override
    protected void initContent() {
        // Overriding initContent this way also means initViews is never called for this screen.
        super.setTitleVisible(false);
    }

    private WApplication app;
    private boolean wasInBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added. super.onCreate sets the
        // layout through BaseTitleActivity, so this call has to come first or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        app = WApplication.getInstance();
        // Dispatched after super.onCreate has run registerEvents, so this activity is already a
        // listener when the event goes out.
        CoreHub.getInstance().dispatchEvent(103, null);

        wasInBackground = false;

        // With a null handler, onChange is delivered on a binder thread. Passing true also reports
        // changes to individual call rows under the Calls URI.
        callLogObserver = new CallLogObserver(null);
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);

        // Both fragments must be in the list before TabSwitcher is built. switchTab(0) then opens
        // on the call tab.
        fragments.add(new CallFragment());
        fragments.add(new ContactFragment());

        tabController = new TabSwitcher(this, R.id.tab_page, fragments);
        switchTab(0);

        // schedule a delayed update check
        AlarmScheduler.scheduleAlarm(null, 10, CheckUpdateReceiver.class);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Replaces BaseActivity's finish-on-back with confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 申请权限（读取联系人）的返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is handled here, per the method comment. Any other code, including 1024, goes to
        // BaseActivity.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Read Contacts permission granted
                CallLogManager2.getInstance().loadCallLogs(this);
            } else {
                Toast.makeText(this, "Read Contacts permission denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        AppLog.warn(TAG, "onRestart");
        // Fires onEnterForeground only if onStop recorded a move to the background and the app is
        // no longer in the background. Clearing the flag makes it fire once per background period.
        if (wasInBackground && !app.isBackgroundProcess()) {
            wasInBackground = false;
            app.onEnterForeground();
        }

        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered before the superclass tears down, matching its registration
        // in onCreate.
        getContentResolver().unregisterContentObserver(callLogObserver);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Records the background state so onRestart can tell whether a matching onEnterForeground
        // is due.
        wasInBackground = app.isBackgroundProcess();
        if (wasInBackground) {
            app.onEnterBackground();
        } else {
            AppLog.warn(TAG, "is not background process");
        }

        super.onStop();
    }


    /**
     * Reloads call logs when the system call log changes.
     */
    private class CallLogObserver extends ContentObserver {

        public CallLogObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AppLog.warn(TAG, "on calllog has changed");
            // A change arriving while CallLogManager2.loading is set only clears that flag. The
            // next change after that triggers a reload.
            if (CallLogManager2.loading) {
                CallLogManager2.loading = false;
            } else {
                CallLogManager2.getInstance().loadCallLogs(BaseMainActivity.this);
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

    }
    /**
     * The settings icon opens SettingActivity. The two bottom bar items select tab 0 or 1.
     */
    @OnClick({R.id.iv_setting, R.id.rl_call, R.id.rl_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_call:
                switchTab(0);
                break;
            case R.id.rl_contact:
                switchTab(1);
                break;


        }
    }


    /**
     * Hands the activity to WApplication.moveActivityToBack instead of finishing it.
     */
    public void confirmExit() {
        app.moveActivityToBack(this);
    }
}
