/* Stand-in for MVPArms 2.5 (not served here): an activity that builds its Dagger component, shows the
   layout initView returns and then runs initData; the presenter is destroyed with the activity. */
package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    /** Returns the layout to show, or 0 when the activity sets its content itself. */
    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public boolean useEventBus() {
        return true;
    }

    /** Whether the ConfigModules' fragment callbacks are registered on this activity's fragments. */
    public boolean useFragment() {
        return true;
    }
}
