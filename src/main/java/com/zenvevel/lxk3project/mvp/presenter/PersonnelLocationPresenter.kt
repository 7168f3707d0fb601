/*
 * Declares the personnel location presenter, which adds no behavior to BasePresenter: it holds the
 * model and view passed to its constructor, and field injection supplies the error handler,
 * application and app manager once construction finishes.
 */
package com.zenvevel.lxk3project.mvp.presenter

import android.app.Application
import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class PersonnelLocationPresenter @Inject constructor(model: PersonnelLocationContract.Model, rootView: PersonnelLocationContract.View)
    : BasePresenter<PersonnelLocationContract.Model, PersonnelLocationContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

}
