/*
 * Tracks the application's activities for WApplication: each created activity is pushed onto its
 * stack and popped when destroyed, while a shared count of started but not yet stopped activities
 * decides when the app moves to the foreground or background.
 */
package com.bravaren.lingyang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    final WApplication application;

    ActivityLifecycleListener(WApplication application) {
        this.application = application;
    }
    //------------------- Activity的生命周期回调方法------------------
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //添加Activity入栈
        application.pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count goes from 0 to 1 only when the first visible activity starts, so
        // onEnterForeground fires once per return; e.g. A starts (1), B starts (2), A stops (1), B
        // stops (0) gives one foreground call and one background call.
        if (application.counter == 0) {
            application.onEnterForeground();
        }
        application.counter++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        application.counter--;
        if (application.counter == 0) {
            application.onEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (WApplication.activityStack != null && !WApplication.activityStack.isEmpty()) {
            if (WApplication.activityStack.contains(activity)) {
                //移除Activity出栈
                application.popActivity(activity);
            }
        }
    }
}
