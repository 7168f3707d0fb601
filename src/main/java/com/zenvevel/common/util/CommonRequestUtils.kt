package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RQueryMsg
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Requests that several screens make without a presenter of their own.
 */
object CommonRequestUtils {

    fun getRepositoryManager(context: Context): IRepositoryManager =
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()

    fun getRxErrorHandler(context: Context): RxErrorHandler =
        ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()

    /** The work areas (organisations of the given type). */
    fun getSection(context: Context, view: IView, showLoading: Boolean, organType: Int, onSuccess: (List<Node>) -> Unit, onError: () -> Unit) {
        getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
            .queryOrgan(ROrgan(organ_type = organType))
            .compose(RxUtils.io_main())
            .map {
                if (it.code != 0) throw RuntimeException(it.msg)
                NetListExtFunc<Node>().apply(it.result ?: NetListExt(null, 0, 0))
            }
            .doOnSubscribe { if (showLoading) view.showLoading() }
            .doFinally { if (showLoading) view.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(view))
            .subscribe(object : ErrorHandleSubscriber<MutableList<Node>>(getRxErrorHandler(context)) {
                override fun onCompleteInteract() {}
                override fun onErrorInteract(msg: String?) = onError()
                override fun onNextHandle(t: MutableList<Node>) = onSuccess(t)
            })
    }

    /** Whether the user has unread messages, and how many. */
    fun getNewMsg(context: Context, view: BaseView, onResult: (Boolean, Int) -> Unit) {
        getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
            .queryMessageMsg(RQueryMsg(account_id_union = DataHelper.getIntergerSF(context, "accountId"), msg_status = 1, page = 0, page_size = 1))
            .compose(RxUtils.io_main())
            .compose(RxLifecycleUtils.bindToLifecycle(view))
            .subscribe(object : ErrorHandleSubscriber<com.zenvevel.common.base.NetResponse<NetListExt<com.zenvevel.common.view.entity.MsgE>>>(getRxErrorHandler(context)) {
                override fun onCompleteInteract() {}
                override fun onErrorInteract(msg: String?) {}
                override fun onNextHandle(t: com.zenvevel.common.base.NetResponse<NetListExt<com.zenvevel.common.view.entity.MsgE>>) {
                    val count = t.result?.total_count ?: 0
                    onResult(count > 0, count)
                }
            })
    }
}
