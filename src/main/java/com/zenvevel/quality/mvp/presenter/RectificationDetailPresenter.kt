/*
 * Loads one quality rectification and its reply history for the detail screen. getDetail and
 * getReplies are independent requests. Each is wrapped with RxUtils.load and subscribed through
 * the injected error handler, and NetListExtFunc unwraps each response into a list before it
 * reaches the view.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationDetailList
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationDetailPresenter @Inject constructor(model: RectificationDetailContract.Model, rootView: RectificationDetailContract.View
) : BasePresenter<RectificationDetailContract.Model, RectificationDetailContract.View>(model, rootView) {
    /**
     * Set by field injection after construction; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getDetail(id: Int) {
        mModel.queryQualityRectify(RRectification(rectify_id = id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<RectificationE>>(mErrorHandler) {
                override fun onNext(t: List<RectificationE>) {
                    // Only the first match is shown, and an empty list changes nothing.
                    if (t.isNotEmpty()) mRootView.updateDetail(t[0])
                }
            })
    }

    fun getReplies(id: Int) {
        // Requests page -1 with page size 20, which are the request's defaults.
        mModel.queryQualityRectifyReply(RRectificationDetailList(rectify_id_union = id))
            .compose(RxUtils.load(mRootView, this, false))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<RectificationDetailE>>(mErrorHandler) {
                override fun onNext(t: List<RectificationDetailE>) {
                    // The whole list goes to the view, even when it is empty.
                    mRootView.updateReplyData(t)
                }
            })
    }
}
