/*
 * Process-wide singleton holding a stack of Activity instances. addActivity appends an entry,
 * removeActivity removes one, and the last one added is reported as current. finishAllActivity
 * finishes every tracked Activity and empties the stack, and exitApp just delegates to it.
 */
package com.galvera.libbase.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理:BaseActivity创建时入栈,销毁时出栈
 */
public class ViewManager {
    private static final ViewManager instance = new ViewManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry, so an Activity added twice still has one entry
        // left.
        activityStack.remove(activity);
    }

    /**
     * 当前(栈顶)Activity,栈空时为null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy, so removeActivity calls made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用:结束所有Activity
     */
    public void exitApp(Context context) {
        finishAllActivity();
    }
}
