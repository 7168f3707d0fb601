package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryTechnologyClarification
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class TechnicalPresenter @Inject constructor(model: TechnicalContract.Model, rootView: TechnicalContract.View
) : BasePresenter<TechnicalContract.Model, TechnicalContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    private var organList = listOf<OrganE>()
    private val organStrList = arrayListOf<String>()

    fun getOrganStrList(): List<String> = organStrList

    fun getOrganId(index: Int): Int = organList[index].organ_id

    /**
     * The work areas under the account's permission node, after an "all work areas" entry at
     * index 0; the view opens its dialog when they arrive.
     */
    fun queryOrgan() {
        val query = ROrgan(pageSize = 50, nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id"))
        mModel.queryOrgan(query)
            .compose(RxUtils.load(mRootView, this, true))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                override fun onNext(t: List<OrganE>) {
                    if (t.isNotEmpty()) {
                        organList = t
                        organStrList.clear()
                        organStrList.add(mApplication.getString(R.string.quality_all_work_areas))
                        t.forEach { organStrList.add(it.organ) }
                        mRootView.setOrganList(t)
                    } else
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                }
            })
    }

    fun queryQualityDisclosure(organId: Int, startTime: String, endTime: String, page: Int) {
        val query = RQueryTechnologyClarification(
            organ_id = organId,
            quality_disclosure_end = endTime,
            quality_disclosure_start = startTime,
            page = page)
        mModel.queryQualityDisclosure(query)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<TechnologyClarificationE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<TechnologyClarificationE>) {
                    mRootView.updateTechnologyClarification(t)
                }
            })
    }
}
