package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RRectificationAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationAddPresenter @Inject constructor(model: RectificationAddContract.Model, rootView: RectificationAddContract.View
) : BasePresenter<RectificationAddContract.Model, RectificationAddContract.View>(model, rootView) {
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
                        t.forEach { organStrList.add(it.organ) }
                        mRootView.setOrganList(t)
                    } else
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                }
            })
    }

    /** A rectification, or with [inspection] a daily inspection; the date and time are now. */
    fun upload(organId: Int, position: String, content: String, inspection: Boolean = false) {
        val accountId = DataHelper.getIntergerSF(mApplication, "accountId")
        val date = TimeUtil.getToday()
        val time = TimeUtil.getToday("HH:mm")
        (if (inspection) mModel.uploadQualityDailyInspection(RInspectionAdd(
            daily_inspection_account_id_union = accountId,
            daily_inspection_content = content,
            daily_inspection_date = date,
            daily_inspection_time = time,
            position_organ_id_union = organId,
            daily_inspection_position = position))
        else mModel.uploadQualityRectify(RRectificationAdd(
            rectify_account_id_union = accountId,
            rectify_content = content,
            rectify_date = date,
            rectify_time = time,
            organ_id_union = organId,
            rectify_position = position)))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.onSubmitted()
                }
            })
    }
}
