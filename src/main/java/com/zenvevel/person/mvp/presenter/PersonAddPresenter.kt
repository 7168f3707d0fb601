/*
 * Runs the add or edit person screen. It loads service companies, roles and account companies for
 * the pickers and caches them, so picker positions can later be mapped back to ids. submit first
 * turns the chosen photo and ID-card files into names through RxUtils.getFileName. It writes those
 * names into the request, then creates or updates the account. Every chain is wrapped by
 * RxUtils.load with the view and this presenter, and its errors go to the injected RxErrorHandler.
 * The index getters work only after the matching query has delivered data.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.person.R
import com.zenvevel.person.entity.CompanyE
import com.zenvevel.person.entity.PersonRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonRole
import com.zenvevel.person.request.RServiceCompany
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonAddPresenter @Inject constructor(model: PersonAddContract.Model, rootView: PersonAddContract.View) : BasePresenter<PersonAddContract.Model, PersonAddContract.View>(model, rootView) {

    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    //服务公司
    private var service: List<ServiceCompanyE>? = null
    //角色
    private var roleList: List<PersonRoleE> = emptyList()
    /**
     * Holds the role names in the same order as roleList, so position i in both lists is the same
     * role.
     */
    private var roleStrList = ArrayList<String>()
    /**
     * Holds the account_service_company value of each CompanyE. It is rebuilt on every non-empty
     * result.
     */
    private var companyList = ArrayList<String>()

    /**
     * The order of the names returned matters: the first pic.size names are treated as photos and
     * the rest as ID-card images.
     */
    fun submit(r: RPersonAddEdit, pic: List<String>, idCard: List<String>) {
        //构建上传文件所需的folder
        var file: MutableList<String> = mutableListOf()
        if (pic.isNotEmpty()){
             file.addAll(pic)
        }else{
            // With no photo chosen, the old account_pic is cleared so it does not go into the url
            // prefix below.
            r.account_pic=""
        }
        if (idCard.isNotEmpty()){
            file.addAll(idCard)
        }

        // Joins the current photo and ID-card values with a comma only when both are present; for
        // example, "a" and "b" give "a,b", while a blank photo gives just "b".
        val url: StringBuilder = StringBuilder()
        url.append(r.account_pic)
        if (!r.account_id_pic.isBlank()) {
            if (!r.account_pic.isNullOrBlank()) {
                url.append(",")
            }
            url.append(r.account_id_pic)
        }

        RxUtils.getFileName(mApplication, file, url.toString())
                .map {
                    // the first pic.size names belong to the photo, the rest to the id card
                    r.account_pic = it.take(pic.size).joinToString(",")
                    r.account_id_pic = it.drop(pic.size).joinToString(",")
                    r
                }
                .flatMap {
                    // An account_id of 0 means a new account, which goes to uploadAccount. Any
                    // other id updates the existing one.
                    if (r.account_id==0){
                        mModel.uploadAccount(r)
                    }else{
                        mModel.updateAccount(r)
                    }

                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler){
                    // Runs only when the save succeeds; failures go to mErrorHandler and the view
                    // is not told.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }

    /**
     * 获取服务公司
     */
    fun getServiceCompany() {
        // The loading wrapper is applied to the raw response before NetListExtFunc unwraps the
        // list.
        mModel.queryProjectInfoServiceCompany(RServiceCompany())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map {
                    // The full list is cached before the names are built, so index i in the view's
                    // list matches service[i] in getServiceId.
                    service = it
                    it.map { it.service_company }
                }
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    override fun onNext(t: List<String>) {
                        mRootView.updateCompanyStr(t)
                    }
                })
    }


    /**
     * 根据下标取公司id
     */
    fun getServiceId(index: Int): Int {
        // Call this only after getServiceCompany has delivered, because service stays null until
        // then.
        return service!![index].service_company_id
    }

    /**
     * 查询角色
     */
    fun queryRole() {
        mModel.queryRole(RPersonRole())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<PersonRoleE>>(mErrorHandler) {
                    override fun onNext(t: List<PersonRoleE>) {
                        // An empty result keeps the earlier roleList and roleStrList and shows a
                        // no-data toast instead of updating the view.
                        if (t.isNotEmpty()) {
                            roleList = t
                            roleStrList.clear()
                            t.forEach {
                                roleStrList.add(it.role)
                            }
                            mRootView.updateRoleList(t)
                        } else {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    /**
     * Returns the field itself, not a copy, so a later queryRole changes what earlier callers
     * hold.
     */
    fun getRoleStrList(): List<String> {
        return roleStrList
    }

    /**
     * 根据下标取角色id
     */
    fun getRoleId(position: Int): Int {
        // The position must index the list from updateRoleList or getRoleStrList, which share the
        // same order.
        return roleList[position].role_id
    }

    /**
     * 单位归属
     */
    fun queryAccountServiceCompany() {
        mModel.queryAccountServiceCompany()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<CompanyE>>(mErrorHandler) {
                    override fun onNext(t: List<CompanyE>) {
                        // As with roles, an empty reply leaves the earlier companyList in place
                        // and only shows a toast.
                        if (t.isNotEmpty()) {
                            companyList.clear()
                            t.forEach {
                                companyList.add(it.account_service_company)
                            }
                            mRootView.updateServiceCompany(t)
                        } else {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    /**
     * Returns the live list, so a later queryAccountServiceCompany changes what earlier callers
     * hold.
     */
    fun getCompanyList(): List<String> {
        return companyList
    }

}
