/*
 * Loads a person's detail and certificates, and deletes certificates. Each method is an
 * independent request through the model, composed with RxUtils.load and sent to RxErrorHandler on
 * failure. The view gets the result back: the person or null, the certificate list, or the
 * position of a deleted card. The three calls share no state beyond the model and view, so they
 * may be made in any order.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per PersonDetailComponent; Dagger supplies the bound model and the activity as
 * view.
 */
@ActivityScope
class PersonDetailPresenter @Inject constructor(model: PersonDetailContract.Model, rootView: PersonDetailContract.View) : BasePresenter<PersonDetailContract.Model, PersonDetailContract.View>(model, rootView) {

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
     * 查询人员 again by its id; no match gives null.
     */
    fun queryPerson(accountId: Int) {
        // The named argument fills only account_id; other RPerson fields keep their defaults.
        mModel.queryAccount(RPerson(account_id = accountId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<PersonE>())
                .subscribe(object : ErrorHandleSubscriber<List<PersonE>>(mErrorHandler) {
                    // Runs only on success, with the list already unwrapped.
                    override fun onNext(t: List<PersonE>) {
                        // For a result [a, b] the view gets a; for an empty list it gets null.
                        mRootView.updatePerson(t.firstOrNull())
                    }
                })
    }

    /**
     * 查询证书
     */
    fun queryCard(accountId: Int) {
        // RCard takes the account id positionally.
        mModel.queryWorkerCredentials(RCard(accountId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<CardE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<CardE>>(mErrorHandler) {
                    // Typed MutableList to match updateCards, which receives the list as is.
                    override fun onNext(t: MutableList<CardE>) {
                        // Replaces the view's certificate list; an empty response clears it.
                        mRootView.updateCards(t)
                    }
                })
    }

    /**
     * 删除证书
     */
    fun delCard(card: CardE?, position: Int) {
        // A null card sends nothing, and the view gets no callback.
        if (card == null) return
        // Only credentials_id goes to the server.
        mModel.delWorkerCredentials(RDelCard(card.credentials_id))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Runs only on success; the body is ignored.
                    override fun onNext(t: Any) {
                        // The caller's position comes back unchanged; the list is not reloaded
                        // here.
                        mRootView.delCardSuccessful(position)
                    }
                })
    }
}
