/*
 * Contract for the message centre: the model returns raw network responses for the per-category
 * unread counts, a page of messages, marking read and deleting, and the view gets the unwrapped
 * categories, the paged message result, and success callbacks carrying the messages acted on.
 */
package com.zenvevel.msgcenter.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * 消息中心: the categories with their unread counts and the messages of the chosen category.
 */
interface HomeContract {
    interface Model : IModel {
        /**
         * Takes the same RQueryMsg type as the message query; the presenter fills only
         * account_id_union here.
         */
        fun queryMessageMsgRelationTypeStat(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>
        fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>
        /**
         * Returns Any: callers only act on the fact that a response arrived.
         */
        fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>>
        fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>>
    }

    interface View : BaseListView {
        fun updateMsgHome(list: List<MsgHomeE>)
        fun updateMsgList(result: NetListExt<MsgE>)
        fun readSuccessful(msg: MsgE)
        fun delSuccessful(list: List<MsgE>)
    }
}
