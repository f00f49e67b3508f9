/*
 * Tracks live activities in one list owned by a single eagerly built instance. Screens register
 * and deregister themselves, and the finish methods walk a snapshot of that list, so finishing
 * never clashes with removals.
 */
package com.galvotia.util;

import android.app.Activity;

import com.galvotia.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (each base activity adds itself on create and leaves on destroy), so a
 * flow can close a given screen or everything above the home page.
 */
public class FinishActivityManager {

    private static final FinishActivityManager sManager = new FinishActivityManager();

    /**
     * Holds strong references until removeActivity runs, so every registered activity must remove
     * itself when destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return sManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** 关闭指定类的Activity */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that a removeActivity call made during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // The class is matched exactly: every open instance of cls is finished, but subclasses
            // of cls are not.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** 关闭Activity集合中除首页外的Activity */
    public void finishBackHomeActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // instanceof keeps MainActivity and any subclass of it open.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }
}
