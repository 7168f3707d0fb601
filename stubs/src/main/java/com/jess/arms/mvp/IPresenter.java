/* Stand-in for MVPArms 2.5 (not served here): the presenter side of MVP. */
package com.jess.arms.mvp;

public interface IPresenter {

    void onStart();

    void onDestroy();
}
