/*
 * Splits the personnel home into three server calls on the model and three matching callbacks on
 * the view: the counted tree, a person query and a delete. Each model call returns an Observable
 * that the presenter subscribes to and unwraps before calling the view.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract between the personnel home (organisation tree and person list) and its data layer.
 */
interface PersonContract {
    interface View : BaseView {
        /**
         * Receives roots already passed through initTree.
         */
        fun updateOrgTree(list: List<OrgEntity>)
        /**
         * Replaces the whole person list; an empty list clears it.
         */
        fun updatePersons(list: List<PersonE>)
        /**
         * The position the presenter's delAccount was given, echoed back after the delete
         * succeeds.
         */
        fun delPersonSuccessful(position: Int)
    }

    interface Model : IModel {
        /**
         * Only account_id is sent; the response body is ignored.
         */
        fun delAccount(r: RPersonDel): Observable<NetResponse<Any>>
        /**
         * One request type serves both unit listing (organ_node) and keyword search
         * (account_search).
         */
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        /**
         * Tree with headcounts; the chooser calls queryOrganTree instead.
         */
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}
