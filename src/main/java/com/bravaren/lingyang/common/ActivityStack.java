package com.bravaren.lingyang.common;

import com.bravaren.lingyang.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live BaseActivity instances, in the order they were added. BaseActivity adds itself on
 * resume (once) and removes itself on destroy.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<BaseActivity> activities = new ArrayList<BaseActivity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity, newest first, and empties the stack.
     */
    public synchronized void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }

    public synchronized int size() {
        return activities.size();
    }
}
