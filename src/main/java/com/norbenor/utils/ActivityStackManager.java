/*
 * An eager singleton holding one Stack of activities, changed only by adding and removing
 * references.
 */
package com.norbenor.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, pushed by BaseActivity.onCreate and popped by its onDestroy.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popSingleActivity(Activity activity) {
        // Removes by equality wherever the activity sits, not only from the top; an activity that
        // is not there changes nothing.
        activityStack.remove(activity);
    }
}
