/*
 * Sends new records from the add screens: a rectification, a daily inspection or a technical
 * disclosure. upload fills in the stored account id and the current date and time, and picks the
 * request type by the inspection flag. uploadDisclosure takes the date the user entered. Both pass
 * the model's observable to submit, which wraps it with the loading transformer and calls the
 * view's onSubmitted on success; failures go to the error handler.
 */
package com.zenvevel.quality.mvp.presenter

import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.RQualityDisclosureAdd
import com.zenvevel.quality.request.RRectificationAdd
import com.jess.arms.di.scope.ActivityScope
import io.reactivex.Observable
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationAddPresenter @Inject constructor(model: RectificationAddContract.Model, rootView: RectificationAddContract.View
) : OrganPresenter<RectificationAddContract.Model, RectificationAddContract.View>(model, rootView) {

    /** A rectification, or with [inspection] a daily inspection; the date and time are now. */
    fun upload(organId: Int, position: String, content: String, inspection: Boolean = false) {
        // The account id is read from shared preferences under the key "accountId" on every
        // upload.
        val accountId = DataHelper.getIntergerSF(mApplication, "accountId")
        val date = TimeUtil.getToday()
        // The time is formatted HH:mm, for example 14:05; the date uses TimeUtil's default format.
        val time = TimeUtil.getToday("HH:mm")
        // The same organ id, position and content fill differently named fields in each request,
        // and the video and picture fields stay at their empty defaults.
        submit(if (inspection) mModel.uploadQualityDailyInspection(RInspectionAdd(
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
    }

    /** A technical disclosure of the given date. */
    fun uploadDisclosure(organId: Int, theme: String, date: String, content: String) {
        submit(mModel.uploadQualityDisclosure(RQualityDisclosureAdd(organ_id_union = organId, quality_disclosure_theme = theme,
            quality_disclosure_date = date, quality_disclosure_content = content)))
    }

    private fun submit(upload: Observable<NetResponse<Any>>) {
        upload
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.onSubmitted()
                }
            })
    }
}
