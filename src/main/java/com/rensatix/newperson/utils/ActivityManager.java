package com.rensatix.newperson.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * A stack of open activities, so one screen can close the screens beneath it.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭并移出栈；不在栈中（如已移出或为null）时不做任何事
     */
    public void popOneActivity(Activity activity) {
        if (activity != null && activityStack.remove(activity)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 栈顶的Activity，栈为空时返回null
     */
    public Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
