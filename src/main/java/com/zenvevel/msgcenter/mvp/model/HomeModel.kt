/*
 * Network model for the message centre: each of its four methods obtains the MsgApi Retrofit
 * service from the repository manager and returns that service call's Observable as is, so paging,
 * unwrapping, threading and error handling all belong to HomePresenter.
 */
package com.zenvevel.msgcenter.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.MsgApi
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HomeModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Yields the categories with their unread counts for the account set in the request.
    override fun queryMessageMsgRelationTypeStat(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>> {
        return mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryMessageMsgRelationTypeStat(r)
    }

    // Yields one page of messages, filtered by the request's msg_type when it is set.
    override fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>> {
        return mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryMessageMsg(r)
    }

    // Sends the RUpdateMsg body unchanged; its default msg_status of 2 is what marks the message
    // read.
    override fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MsgApi::class.java).updateMessageMsg(r)
    }

    // One call deletes every id listed in RDelMsg.msg_id.
    override fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MsgApi::class.java).delMessageMsg(r)
    }
}
