/* Stand-in for MVPArms 2.5 (not served here): messages and activity starts through the top activity. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /** Shows the text in a Snackbar on the top activity, or as a Toast when no activity is open. */
    public static void snackbarText(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> snackbarText(text));
            return;
        }
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppManager.getAppManager().getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startActivity(Class<?> activityClass) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = activity != null ? activity : AppManager.getAppManager().getApplication();
        startActivity(new Intent(context, activityClass));
    }

    /** Starts from the top activity; from the application context (in a new task) when none is open. */
    public static void startActivity(Intent intent) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getAppManager().getApplication().startActivity(intent);
        }
    }
}
