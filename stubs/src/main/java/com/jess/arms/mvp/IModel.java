/* Stand-in for MVPArms 2.5 (not served here): the model side of MVP. */
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
