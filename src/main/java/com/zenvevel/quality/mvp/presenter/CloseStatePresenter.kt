/*
 * Submits what the close-state screen asks for: reply posts an answer to a rectification, and
 * reject refuses one of its replies. Both build the request from their arguments plus the account
 * id stored under "accountId", then send it through the model. They call the view's onSubmitted
 * only on a successful emission; errors go to mErrorHandler instead.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.quality.mvp.contract.CloseStateContract
import com.zenvevel.quality.request.RRectificationReject
import com.zenvevel.quality.request.RRectificationReply
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * The model and view are the bindings from CloseStateModule.
 */
@ActivityScope
class CloseStatePresenter @Inject constructor(model: CloseStateContract.Model, rootView: CloseStateContract.View
) : BasePresenter<CloseStateContract.Model, CloseStateContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** Type 1: a reply to rectification id. */
    fun reply(id: Int, content: String) {
        // The reply date is the current time formatted to the minute, with no seconds.
        val request = RRectificationReply(
            rectify_id_union = id,
            account_id_union = DataHelper.getIntergerSF(mApplication, "accountId"),
            rectify_reply_content = content,
            rectify_reply_date = TimeUtil.getToday("yyyy-MM-dd HH:mm"))
        mModel.uploadQualityRectifyReply(request)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // Not reached when the call fails, so the view is not told that anything was
                // submitted.
                override fun onNext(t: Any) {
                    mRootView.onSubmitted()
                }
            })
    }

    /** Type 2: the last reply (rectifyReplyId) of rectification rectifyId is rejected. */
    fun reject(rectifyId: Int, rectifyReplyId: Int, reason: String) {
        // Named arguments keep the two ids apart: rectifyReplyId goes to rectify_reply_id and
        // rectifyId to rectify_id_union. The rejecting account is the one stored locally.
        val request = RRectificationReject(
            rectify_reply_id = rectifyReplyId,
            rectify_id_union = rectifyId,
            deny_account_id_union = DataHelper.getIntergerSF(mApplication, "accountId"),
            deny_reason = reason)
        mModel.denyQualityRectifyReply(request)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.onSubmitted()
                }
            })
    }
}
