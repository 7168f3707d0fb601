/*
 * Presenter of the process connection screen with no behaviour; Dagger supplies
 * ProcessConnectionModule's model and view.
 */
package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.mvp.contract.ProcessConnectionContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class ProcessConnectionPresenter @Inject constructor(model: ProcessConnectionContract.Model, rootView: ProcessConnectionContract.View)
    : BasePresenter<ProcessConnectionContract.Model, ProcessConnectionContract.View>(model, rootView)
