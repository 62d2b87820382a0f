package com.velvenor.gxjobslearningsystem.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the running activities; BaseVolleyActivity adds each one when it is created and removes
 * it when it is destroyed. getInstance and getAppManager return the same object.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static AppManager getAppManager() {
        return getInstance();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack, newest first.
     */
    public void finishAllActivities() {
        // A copy, because each finished activity removes itself from the stack when destroyed.
        Stack<Activity> activities = new Stack<>();
        activities.addAll(activityStack);
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Leaves the app by finishing all its activities; the process itself is left to the system.
     */
    public void exitApp() {
        finishAllActivities();
    }
}
