/*
 * Splash screen that waits splashDelay milliseconds while visible and then chooses the next
 * screen. onResume schedules a java.util.Timer with a StartActivityTimerTask given this activity.
 * onPause and onDestroy cancel both objects and null them, so each resume creates fresh ones,
 * because a cancelled Timer or TimerTask cannot be scheduled again. exit picks GuideActivity,
 * MainActivity or LoginWithPwdActivity from UserPrefs and finishes the splash.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.UserPrefs;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {

    @BindView(R.id.rl_start)
    LinearLayout rlStart;
    private Timer splashTimer = null;
    private TimerTask splashTask = null;
    /**
     * 3000 ms, so the splash lasts three seconds if it is not paused first. A pause cancels the
     * wait, and the next resume starts the full three seconds again.
     */
    private int splashDelay = 3000;

    final void exit() {

        // 启动页后 进入相应页面
        if (UserPrefs.isAppVersionChanged()) {
            // The checks run in order: a changed app version or a missing password both lead to
            // the guide before the account check is reached. Otherwise a ready account goes to the
            // main screen and anything else to password login.
            startActivity(new Intent(this, GuideActivity.class));
        } else if (UserPrefs.isPasswordMissing()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if ( UserPrefs.isAccountReady()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginWithPwdActivity.class));
        }
        // The splash always finishes, so Back from the next screen doesn't return to it.
        finish();
    }

    private void startSplashTimer() {

        // Existing objects are reused only if they were not cancelled. cancelSplashTimer nulls
        // both, so after a pause new ones are created here.
        if (splashTimer == null) {
            splashTimer = new Timer();
        }
        if (splashTask == null) {
            splashTask = new StartActivityTimerTask(this);
        }
        if (splashTimer != null && splashTask != null) {
            // Timer.schedule throws IllegalStateException for a cancelled timer or an already
            // scheduled task, and the nulling in cancelSplashTimer prevents both cases.
            splashTimer.schedule(splashTask, splashDelay);
        }
    }

    final void cancelSplashTimer() {
        if (splashTimer != null) {
            // After cancel the Timer can't schedule again, so the field is cleared to force a new
            // one.
            splashTimer.cancel();
            splashTimer = null;
        }
        if (splashTask != null) {
            splashTask.cancel();
            splashTask = null;
        }
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.a(this, rlStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // If the app already has a task and a launcher MAIN intent starts another copy, the splash
        // finishes at once and the existing task is shown instead.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here as well covers a destroy that happens without the timer having been
        // stopped.
        cancelSplashTimer();
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelSplashTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashTimer();
    }


    @Override
    public void handleUIEvent(Object source, int type, Object data) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }
}
