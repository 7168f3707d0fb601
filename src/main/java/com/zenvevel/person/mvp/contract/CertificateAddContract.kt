package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract between the certificate add/edit screen and its data layer.
 */
interface CertificateAddContract {
    interface View : BaseView {
        fun submitSuccessful()
    }

    interface Model : IModel {
        /**
         * Credential id 0 in the request goes to uploadWorkerCredentials; any other id goes to
         * updateWorkerCredentials.
         */
        fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
        fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
    }
}
