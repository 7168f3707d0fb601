/*
 * Backs the personnel home: the counted organisation tree, person queries and person deletion.
 * Each method sends one request through the model, composes it with RxUtils.load, and on success
 * unwraps and hands the result to the view. Failures go to the injected RxErrorHandler, so the
 * view only hears of successes.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per PersonComponent; Dagger supplies the bound model and the activity as view.
 */
@ActivityScope
class PersonPresenter @Inject constructor(model: PersonContract.Model, rootView: PersonContract.View) : BasePresenter<PersonContract.Model, PersonContract.View>(model, rootView) {

    /**
     * Field-injected by Dagger after construction.
     */
    @Inject
    lateinit var mApplication: Application
    /**
     * Given to each ErrorHandleSubscriber, so failed requests reach this handler instead of
     * onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * 组织架构（带人数）
     */
    fun queryOrganTree() {
        // Uses the counted tree endpoint with a default ROrgan().
        mModel.queryOrganAccountCountTree(ROrgan())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<OrgEntity>())
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    // Runs only on success, with the list already unwrapped.
                    override fun onNext(t: List<OrgEntity>) {
                        // Each root goes through initTree before the adapter sees it.
                        mRootView.updateOrgTree(t.map { it.initTree() })
                    }
                })
    }

    /**
     * 查询人员：a unit's people or those matching a keyword
     */
    fun queryAccount(r: RPerson) {
        // Sends the request exactly as the caller built it; HomeActivity sets either
        // account_search or organ_node.
        mModel.queryAccount(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<PersonE>())
                .subscribe(object : ErrorHandleSubscriber<List<PersonE>>(mErrorHandler) {
                    override fun onNext(t: List<PersonE>) {
                        // Replaces the list shown; an empty result clears it.
                        mRootView.updatePersons(t)
                    }
                })
    }

    /**
     * 删除人员; the position travels with the request so the same row is removed.
     */
    fun delAccount(person: PersonE, position: Int) {
        // Only account_id is taken from the person.
        mModel.delAccount(RPersonDel(person.account_id))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Runs only on success; the body is ignored.
                    override fun onNext(t: Any) {
                        // The view then removes this row and reloads the counted tree.
                        mRootView.delPersonSuccessful(position)
                    }
                })
    }
}
