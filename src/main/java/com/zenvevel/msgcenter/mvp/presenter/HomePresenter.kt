/*
 * Drives the message centre for HomeActivity: it loads the per-category unread counts and pages of
 * messages for the logged-in account, and marks messages read or deletes them. Each method builds
 * a request, sends it through HomeModel, passes the stream through RxUtils.load with the view and
 * this presenter, and hands a success to one view callback; failures go to RxErrorHandler. The
 * account id is looked up on every request rather than stored.
 */
package com.zenvevel.msgcenter.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View) :
    BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    //当前登录用户的消息
    private val accountId: Int
        get() = DataHelper.getIntergerSF(mApplication, "accountId")

    //消息分类及未读数
    fun queryMsgHome() {
        // Only the account is set; RQueryMsg's defaults fill the rest. The queries pass false to
        // RxUtils.load, while readMsg and delMsg use its two-argument form.
        mModel.queryMessageMsgRelationTypeStat(RQueryMsg(account_id_union = accountId))
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MsgHomeE>>(mErrorHandler) {
                    override fun onNext(t: List<MsgHomeE>) {
                        mRootView.updateMsgHome(t)
                    }
                })
    }

    //某一分类的消息, msgType null = all categories
    fun queryMsg(msgType: Int?, page: Int) {
        // A null msgType leaves the category filter unset, so messages of every category come
        // back; page is the zero-based value HomeActivity keeps.
        mModel.queryMessageMsg(RQueryMsg(account_id_union = accountId, msg_type = msgType, page = page))
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<MsgE>) {
                        mRootView.updateMsgList(t)
                    }
                })
    }

    //标为已读
    fun readMsg(msg: MsgE) {
        // Only the id is given; RUpdateMsg's default status 2 marks the message read.
        mModel.updateMessageMsg(RUpdateMsg(msg.msg_id))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Hands back the same MsgE object, so the view can update the row it
                        // already shows.
                        mRootView.readSuccessful(msg)
                    }
                })
    }

    //删除一条或多条
    fun delMsg(list: List<MsgE>) {
        // All ids go in one request, e.g. three ticked messages become one RDelMsg with three ids;
        // on success the view gets the original list so it can remove those same objects.
        mModel.delMessageMsg(RDelMsg(list.map { it.msg_id }))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delSuccessful(list)
                    }
                })
    }
}
