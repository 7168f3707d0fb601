/*
 * Presenter of the Unity screen with no behaviour; Dagger supplies UnityModule's model and view.
 */
package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.mvp.contract.UnityContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class UnityPresenter @Inject constructor(model: UnityContract.Model, rootView: UnityContract.View)
    : BasePresenter<UnityContract.Model, UnityContract.View>(model, rootView)
