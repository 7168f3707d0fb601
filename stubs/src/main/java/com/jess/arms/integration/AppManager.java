/* Stand-in for MVPArms 2.5 (not served here): keeps the app's open activities, in the order they
   were last brought to the front (BaseApplication feeds it from its ActivityLifecycleCallbacks). */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /** Moves the activity to the top (it came to the front). */
    public synchronized void bringToTop(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The activity most recently brought to the front that is not finishing, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every activity except those of the given classes. */
    public synchronized void killAll(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!kept.contains(activity.getClass())) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }
}
