package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQualityDisclosureAdd
import io.reactivex.Observable

/**
 * 新增技术交底
 */
interface TechnicalAddContract {

    interface Model : IModel {
        fun uploadQualityDisclosure(r: RQualityDisclosureAdd): Observable<NetResponse<Any>>

        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }

    interface View : BaseView {
        fun setOrganList(organList: List<OrganE>)

        /** The disclosure was taken by the server. */
        fun onSubmitted()
    }
}
