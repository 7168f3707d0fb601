/* Stand-in for MVPArms 2.5 (not served here): an Application that hands out the AppComponent. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {

    AppComponent getAppComponent();
}
