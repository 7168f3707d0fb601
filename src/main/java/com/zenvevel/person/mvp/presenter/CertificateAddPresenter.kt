/*
 * Submits a filled certificate form. The request's credential id picks create or update, the call
 * goes through RxUtils.load with the view and this presenter, and on success the view is told.
 * Failures go to the injected RxErrorHandler instead.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per CertificateAddComponent; Dagger supplies the bound model and the activity as
 * view.
 */
@ActivityScope
class CertificateAddPresenter @Inject constructor(model: CertificateAddContract.Model, rootView: CertificateAddContract.View) : BasePresenter<CertificateAddContract.Model, CertificateAddContract.View>(model, rootView) {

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
     * A credential id of 0 marks a new certificate.
     */
    fun submit(r: RAddEditCard) {
        (if (r.credentials_id == 0) mModel.uploadWorkerCredentials(r) else mModel.updateWorkerCredentials(r))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Runs only on a successful emission; the body, typed Any, is ignored.
                    override fun onNext(t: Any) {
                        // The activity then posts its update event and finishes.
                        mRootView.submitSuccessful()
                    }
                })
    }
}
