/*
 * Presenter of the panoramic screen with no behaviour; Dagger builds it from PanoramicModule's
 * model and view.
 */
package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.mvp.contract.PanoramicContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class PanoramicPresenter @Inject constructor(model: PanoramicContract.Model, rootView: PanoramicContract.View)
    : BasePresenter<PanoramicContract.Model, PanoramicContract.View>(model, rootView)
