/*
 * Loads the material types and material models for the outbound comparison filters, plus one page
 * of usage-versus-design statistics, and passes each result to the fragment view. Each query goes
 * through the model, then through RxUtils.load with this presenter, then to an
 * ErrorHandleSubscriber, so failures reach mErrorHandler and never reach onNext. The two list
 * queries also cache display strings that the fragment reads back by position. The model query
 * must succeed before getMaterialModelId can map a picked position to an id.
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
import com.zenvevel.material.mvp.contract.OutboundComparisonContract
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialModel
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class OutboundComparisonPresenter @Inject constructor(model: OutboundComparisonContract.Model, rootView: OutboundComparisonContract.View) :
        BasePresenter<OutboundComparisonContract.Model, OutboundComparisonContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Display labels for the type picker; after a non-empty load it holds one more entry than the
     * list passed to the view, so entry i+1 matches type i.
     */
    private var materialTypeList = ArrayList<String>()
    /**
     * Last non-empty model result, kept so a picker position can be turned back into an id.
     */
    private var materialModelList: List<MaterialModelE> = emptyList()
    /**
     * Labels built from materialModelList in the same order with no extra first entry, so both
     * lists share positions.
     */
    private var materialModelStrList = ArrayList<String>()

    /**
     * On an empty result only a toast is shown and the view and type list stay unchanged.
     * Index 0 of the type list is the "all types" label, as the fragment reads it.
     */
    fun queryMaterialType() {
        mModel.queryMaterialType()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MaterialTypeE>>(mErrorHandler) {

                    override fun onNext(t: List<MaterialTypeE>) {
                        // The list is cleared only inside this branch, so an error or an empty
                        // result keeps the labels from the previous successful load.
                        if (t.isNotEmpty()) {
                            materialTypeList.clear()
                            materialTypeList.add(mApplication.getString(R.string.all_type))
                            for (e in t)
                                materialTypeList.add(e.material_information)
                            // The view receives the raw entity list, not the labels built above.
                            mRootView.updateMaterialType(t)
                        } else
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                })

    }

    fun getMaterialTypeList(): List<String> = materialTypeList

    /**
     * The type string is wrapped in RQueryMaterialModel as sent; an empty result shows a toast and
     * keeps the earlier models and labels.
     */
    fun queryMaterialModel(materialType: String) {
        mModel.queryMaterialModel(RQueryMaterialModel(materialType))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MaterialModelE>>(mErrorHandler) {

                    override fun onNext(t: List<MaterialModelE>) {
                        if (t.isNotEmpty()) {
                            // The whole list is replaced before the labels are rebuilt, which
                            // keeps indices aligned between the two lists.
                            materialModelList = t
                            materialModelStrList.clear()

                            for (e in t) {
                                // A model named Pipe with specification DN50 gives the label
                                // "Pipe(DN50)".
                                materialModelStrList.add("${e.material_information_name}(${e.material_information_specification})")
                            }
                            mRootView.updateMaterialModel(t)
                        } else
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))

                    }
                })
    }

    fun getMaterialModelStrList(): List<String> = materialModelStrList

    /**
     * Only the labels are emptied; materialModelList keeps its last result.
     */
    fun clearMaterialModelStrList() {
        materialModelStrList.clear()
    }

    /**
     * The position indexes materialModelList directly, so it throws IndexOutOfBoundsException
     * before any non-empty model load or when it is past the end.
     */
    fun getMaterialModelId(position: Int): Int {
        return materialModelList[position].material_information_id
    }

    /**
     * No NetListExtFunc map here, so the view receives the whole NetListExt wrapper rather than a
     * bare list.
     */
    fun queryMaterialUsageRealStat(materialType: String, materialModelId: Int, month: String, status: Int, page: Int) {
        // Status, type, model id and month go by position in that order, and page goes by name.
        mModel.queryMaterialUsageRealStat(RQueryDesignComparison(status, materialType, materialModelId, month, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<DesignComparisonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<DesignComparisonE>) {
                        mRootView.updateMaterialDesignComparison(t)
                    }
                })
    }

}
