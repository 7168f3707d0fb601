/* Stand-in for MVPArms 2.5 (not served here): hooks that BaseApplication calls in its own lifecycle. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
