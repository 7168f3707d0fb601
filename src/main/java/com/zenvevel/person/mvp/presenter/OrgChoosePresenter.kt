/*
 * Loads the organisation tree for the unit chooser. The model's Observable goes through
 * RxUtils.load, NetListExtFunc unwraps the list, each root is prepared with initTree, and the view
 * receives the result. Failures go to the injected RxErrorHandler and the view gets no call.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per OrgChooseComponent; Dagger supplies the bound model and the activity as view.
 */
@ActivityScope
class OrgChoosePresenter @Inject constructor(model: OrgChooseContract.Model, rootView: OrgChooseContract.View) : BasePresenter<OrgChooseContract.Model, OrgChooseContract.View>(model, rootView) {

    /**
     * Field-injected by Dagger after construction.
     */
    @Inject
    lateinit var mApplication: Application
    /**
     * Given to the ErrorHandleSubscriber, so failed requests reach this handler instead of onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * 组织架构
     */
    fun queryOrganTree() {
        // A default ROrgan() is sent with nothing set here; the tree endpoint here carries no
        // headcounts.
        mModel.queryOrganTree(ROrgan())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<OrgEntity>())
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    // Runs only on success, with the list already unwrapped by NetListExtFunc.
                    override fun onNext(t: List<OrgEntity>) {
                        // Each root goes through initTree before the adapter sees it; an empty
                        // response gives the view an empty list.
                        mRootView.updateOrgTree(t.map { it.initTree() })
                    }
                })
    }
}
