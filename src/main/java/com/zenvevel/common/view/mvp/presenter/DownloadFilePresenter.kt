/*
 * Activity-scoped presenter built by injection; it adds nothing to BasePresenter, which keeps the
 * model and view as mModel and mRootView.
 */
package com.zenvevel.common.view.mvp.presenter

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class DownloadFilePresenter @Inject
constructor(model: DownloadFileContract.Model, rootView: DownloadFileContract.View) : BasePresenter<DownloadFileContract.Model, DownloadFileContract.View>(model, rootView)
