package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.OrganContract
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * The work-area picker's part of a quality presenter: with [all], the names start with an "all
 * work areas" entry at index 0 (the ids do not).
 */
abstract class OrganPresenter<M : OrganContract.Model, V : OrganContract.View>(model: M, rootView: V, private val all: Boolean = false
) : BasePresenter<M, V>(model, rootView) {
    // The last non-empty answer; the names are shown in the picker in its order.
    private var organList = listOf<OrganE>()
    private val organStrList = arrayListOf<String>()

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    fun getOrganStrList(): List<String> = organStrList

    fun getOrganId(index: Int): Int = organList[index].organ_id

    /**
     * The work areas under the account's permission node; the view opens its dialog when they
     * arrive.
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
                        if (all) organStrList.add(mApplication.getString(R.string.quality_all_work_areas))
                        t.forEach { organStrList.add(it.organ) }
                        mRootView.setOrganList(t)
                    } else
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                }
            })
    }
}
