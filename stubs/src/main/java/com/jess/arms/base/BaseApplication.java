/* Stand-in for MVPArms 2.5 (not served here): the application that loads the ConfigModules named in
   the manifest (<meta-data android:name="<class>" android:value="ConfigModule"/>), runs their
   lifecycle hooks, tracks activities for AppManager and hands out the AppComponent. */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class BaseApplication extends Application implements App {
    private static final String CONFIG_MODULE = "ConfigModule";

    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mModules.addAll(loadModules(base));
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
            module.injectActivityLifecycle(base, mActivityLifecycles);
        }
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        AppManager.getAppManager().init(this);
        // The AppComponent is a plain object made by hand here, where MVPArms builds it with
        // Dagger from GlobalConfigModule and its other modules.
        mAppComponent = new Component(this, builder.build());
        registerActivityLifecycleCallbacks(new ActivityTracker());
        for (ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (ConfigModule module : mModules) {
            module.injectFragmentLifecycle(this, mFragmentLifecycles);
        }
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /** The ConfigModules, in the key order of the application's meta-data Bundle (not the manifest's order). */
    private static List<ConfigModule> loadModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the manifest's meta-data", e);
        }
        if (metaData == null) {
            return modules;
        }
        for (String name : metaData.keySet()) {
            if (CONFIG_MODULE.equals(metaData.get(name))) {
                try {
                    modules.add((ConfigModule) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create ConfigModule " + name, e);
                }
            }
        }
        return modules;
    }

    /** Feeds AppManager and puts the ConfigModules' fragment callbacks on activities that use fragments. */
    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            // Only BaseActivity subclasses get the ConfigModules' fragment callbacks here; MVPArms
            // registers them on every FragmentActivity unless an IActivity turns them off with
            // useFragment.
            if (activity instanceof BaseActivity && ((BaseActivity<?>) activity).useFragment()) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    manager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().bringToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }

    /** The app-wide objects, made once. */
    private static class Component implements AppComponent {
        private final Application mApplication;
        private final Gson mGson = new Gson();
        private final IRepositoryManager mRepositoryManager;
        private final RxErrorHandler mRxErrorHandler;
        private final Cache<String, Object> mExtras = new IntelligentCache<>(100);

        Component(Application application, GlobalConfigModule config) {
            mApplication = application;
            mRepositoryManager = new RepositoryManager(config.baseUrl(), mGson);
            ResponseErrorListener listener = config.responseErrorListener();
            // Without a listener from a ConfigModule, errors here show their message in a
            // snackbar; MVPArms falls back to ResponseErrorListener.EMPTY, which does nothing.
            if (listener == null) {
                listener = (context, t) -> ArmsUtils.snackbarText(t.getMessage() != null ? t.getMessage() : t.toString());
            }
            mRxErrorHandler = new RxErrorHandler(application, listener);
        }

        @Override
        public Application application() {
            return mApplication;
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return mRepositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return mRxErrorHandler;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public Gson gson() {
            return mGson;
        }

        @Override
        public Cache<String, Object> extras() {
            return mExtras;
        }
    }
}
