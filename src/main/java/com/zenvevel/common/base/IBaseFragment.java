/*
 * Holds page and pageCount, which subclasses set as they load pages. showLoading and hideLoading
 * are forwarded to the host activity only when it is itself a BaseView; otherwise they do nothing.
 * A subclass supplies a layout id and the onLazyLoad work, and the base class calls them in that
 * order as the fragment is created and then first resumed.
 */
package com.zenvevel.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

/**
 * Base of the modules' fragments: inflates the layout that initView names, and calls onLazyLoad
 * once, the first time the fragment is shown. Loading and messages go through the activity.
 * Java, so that page and pageCount read both as properties and as getters and setters.
 */
public abstract class IBaseFragment<P extends IPresenter> extends BaseFragment<P> implements BaseView {

    /**
     * Starts with no page loaded and one page assumed; subclasses update both from each answer.
     */
    protected int page = 0;
    protected int pageCount = 1;
    /**
     * Not saved with instance state, so a recreated fragment runs onLazyLoad again.
     */
    private boolean loaded = false;

    public abstract int initView();

    public abstract void onLazyLoad();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(initView(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes after a pause skip onLazyLoad, because the flag stays set for this
        // instance.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public boolean useEventBus() {
        // Turns off EventBus registration for every subclass that does not override this.
        return false;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseView) ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) ((BaseView) getActivity()).hideLoading();
    }

    @Override
    public void onFinally() {
        // Java classes must define Kotlin interface methods that have bodies themselves, so
        // BaseView's default behaviour is repeated here.
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showMessage(int msg) {
        // The resource id must name a string; getString throws when the fragment is not attached.
        showMessage(getString(msg));
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Class<?> cls) {
        // Builds an explicit intent from the host activity and starts it through the fragment.
        launchActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void killMyself() {
        // Does nothing when the fragment is detached, since getActivity then returns null.
        if (getActivity() != null) getActivity().finish();
    }
}
