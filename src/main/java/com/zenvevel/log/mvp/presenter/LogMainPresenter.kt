/*
 * Loads the organisation's work areas for the log main screen and keeps the last list received in
 * areaList. The request sends an empty ROrgan and passes through RxUtils.load and NetListExtFunc.
 * On success it stores the list before telling the view. A failure goes to RxErrorHandler and
 * leaves areaList as it was.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.log.mvp.contract.LogMainContract

@ActivityScope
class LogMainPresenter @Inject constructor(model: LogMainContract.Model, rootView: LogMainContract.View) :
    BasePresenter<LogMainContract.Model, LogMainContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** The work areas, one log fragment child per area. */
    var areaList: MutableList<Node> = mutableListOf()

    fun getAreaData() {
        mModel.queryOrgan(ROrgan())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<Node>>(mErrorHandler) {
                override fun onNext(t: MutableList<Node>) {
                    // Stored before the view is told, so the view's callback can already read
                    // areaList.
                    areaList = t
                    mRootView.updateAreaData(t)
                }
            })
    }
}
