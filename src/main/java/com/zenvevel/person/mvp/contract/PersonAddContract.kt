/*
 * Declares what the add or edit person screen, its presenter and its data source expect of each
 * other. The Model hands back RxJava Observables of NetResponse for saving an account and for the
 * service-company, role and company lookups. The presenter subscribes to these and passes results
 * to the View callbacks.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.entity.CompanyE
import com.zenvevel.person.entity.PersonRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonRole
import com.zenvevel.person.request.RServiceCompany
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface PersonAddContract {
    interface View : BaseView {
        fun submitSuccessful()
        /**
         * Receives only the company names. A picked index is turned back into an id by the
         * presenter, which keeps the full list in the same order.
         */
        fun updateCompanyStr(companies: List<String>)
        fun updateRoleList(list: List<PersonRoleE>)
        fun updateServiceCompany(list: List<CompanyE>)
    }

    interface Model : IModel {
        /**
         * The presenter calls this when account_id is non-zero and calls uploadAccount when it is
         * 0.
         */
        fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        fun queryProjectInfoServiceCompany(r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>>
        fun queryRole(r: RPersonRole): Observable<NetResponse<NetListExt<PersonRoleE>>>
        fun queryAccountServiceCompany(): Observable<NetResponse<NetListExt<CompanyE>>>
    }
}
