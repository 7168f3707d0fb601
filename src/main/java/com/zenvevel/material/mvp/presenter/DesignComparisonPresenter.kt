/*
 * Loads material types, the models of a chosen type, and paged plan-versus-real statistics for a
 * fragment, handing each result to the view. The type and model queries also cache picker labels
 * that the view reads back through the getters. getMaterialModelId maps a picked label position
 * back to a model id, so it relies on materialModelStrList and materialModelList keeping the same
 * order. Request errors go to mErrorHandler through ErrorHandleSubscriber.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.material.R
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.mvp.contract.DesignComparisonContract
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialModel
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class DesignComparisonPresenter @Inject constructor(model: DesignComparisonContract.Model, rootView: DesignComparisonContract.View)
    : BasePresenter<DesignComparisonContract.Model, DesignComparisonContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Index 0 holds the "all types" label, so server type i sits at index i + 1. Three returned
     * types give four entries.
     */
    private var materialTypeList = ArrayList<String>()
    /**
     * Holds the last non-empty model response. Its positions match materialModelStrList one to
     * one, which getMaterialModelId depends on.
     */
    private var materialModelList = listOf<MaterialModelE>()
    private var materialModelStrList = ArrayList<String>()

    fun queryMaterialType() {
        mModel.queryMaterialType()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MaterialTypeE>>(mErrorHandler) {
                    override fun onNext(t: List<MaterialTypeE>) {
                        // An empty response leaves the cached labels from the previous call
                        // untouched and only shows the no-data toast.
                        if (t.isNotEmpty()) {
                            materialTypeList.clear()
                            materialTypeList.add(mApplication.getString(R.string.all_type))
                            t.forEach { e ->
                                materialTypeList.add(e.material_information)
                            }
                            // The view gets the raw entities, not the label list built above.
                            mRootView.updateMaterialType(t)
                        } else {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getMaterialTypeList(): List<String> {
        return materialTypeList
    }

    fun queryMaterialModel(materialType: String) {
        mModel.queryMaterialModel(RQueryMaterialModel(materialType))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MaterialModelE>>(mErrorHandler) {
                    override fun onNext(t: List<MaterialModelE>) {
                        if (t.isNotEmpty()) {
                            materialModelList = t
                            materialModelStrList.clear()
                            t.forEach { e ->
                                materialModelStrList.add("${e.material_information_name}(${e.material_information_specification})")
                            }
                            mRootView.updateMaterialModel(t)
                        } else {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getMaterialModelStrList(): List<String> {
        return materialModelStrList
    }

    /**
     * Only the labels are cleared. materialModelList keeps the last result, so getMaterialModelId
     * still resolves positions against it.
     */
    fun clearMaterialModelStrList() {
        materialModelStrList.clear()
    }

    /**
     * The position indexes the last non-empty model response. Before any successful query, or with
     * a position past its end, this throws IndexOutOfBoundsException.
     */
    fun getMaterialModelId(position: Int): Int {
        return materialModelList[position].material_information_id
    }

    fun queryMaterialPlanRealStat(materialType: String, materialModelId: Int, month: String, status: Int, page: Int) {
        // Status, type, model id and month are passed by position and page by name. NetListExtFunc
        // is not applied here, so the view receives the whole NetListExt wrapper rather than a
        // bare list.
        mModel.queryMaterialPlanRealStat(RQueryDesignComparison(status, materialType, materialModelId, month, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<DesignComparisonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<DesignComparisonE>) {
                        mRootView.updateMaterialDesignComparison(t)
                    }
                })
    }

}
