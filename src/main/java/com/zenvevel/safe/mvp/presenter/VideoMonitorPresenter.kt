/*
 * Drives a video-monitoring screen: it fetches a token and app key for the EZOpenSDK video library
 * and initializes the SDK, loads paged camera lists, organization and camera-position filters,
 * pins a camera to the top and reports a capture count. Each request goes through the model, is
 * wrapped by RxUtils.load, and ends in an ErrorHandleSubscriber that hands the result to the view.
 * Organization and position names are cached as strings with a localized "all" entry at index 0.
 * getOrg and getOrgStr return null until queryOrg has loaded a non-empty list.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.VideoPositionE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.videogo.openapi.EZOpenSDK
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.util.ArrayList
import javax.inject.Inject

@ActivityScope
class VideoMonitorPresenter @Inject constructor(model: VideoMonitorContract.Model, rootView: VideoMonitorContract.View)
    : BasePresenter<VideoMonitorContract.Model, VideoMonitorContract.View>(model, rootView) {


    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Organization entities in server order, kept for the view's index lookups; orgStr[i + 1]
     * names org[i].
     */
    private var org: List<VideoOrgE>? = null
    private var orgStr: ArrayList<String> = ArrayList()
    /**
     * Position names with the "all" label at index 0, filled only by queryYsyVideoPosition.
     */
    private var videoPositionList: ArrayList<String> = ArrayList()

    fun queryToken() {
        mModel.queryYsyToken(RToken())
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<MonitorTokenE>(mErrorHandler) {
                    override fun onNext(t: MonitorTokenE) {
                        // The key and token are stored in shared preferences before the SDK is
                        // initialized with the same key.
                        DataHelper.setStringSF(mApplication, "ysyappkey", t.token_app_key)
                        DataHelper.setStringSF(mApplication, "ysytoken", t.token)
                        initEz(mApplication, t.token_app_key)
                    }
                })
    }

    private fun initEz(application: Application, ezappkey: String) {
        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.showSDKLog(false)
        EZOpenSDK.enableP2P(true)
        // The SDK is initialized only from queryToken's success path, with the key the server
        // returned.
        EZOpenSDK.initLib(application, ezappkey)
    }

    fun queryVideo(page: Int, videoPosition: String) {
        // The whole NetListExt goes to the view unchanged, so paging data from the response
        // reaches it too.
        mModel.queryYsyVideo(RVideo(page, videoPosition))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MonitorE>>(mErrorHandler) {
                    override fun onNext(list: NetListExt<MonitorE>) {
                        mRootView.updateData(list)
                    }
                })
    }

    fun queryOrg(id: Int) {
        // After the first successful load the cached names are reused, and the id argument is
        // ignored from then on.
        if (orgStr.isNotEmpty()) {
            mRootView.updateOrg(orgStr)
            return
        }
        mModel.queryYsyVideoOrgan(RVideoOrg(id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<VideoOrgE>>(mErrorHandler) {
                    override fun onNext(list: List<VideoOrgE>) {
                        // An empty response leaves the cache and the view unchanged, so the next
                        // call sends the request again.
                        if (list.isEmpty()) return
                        org = list
                        orgStr.clear()
                        orgStr.add(mApplication.resources.getString(R.string.safe_all_video))
                        list.forEach { orgStr.add(it.organ) }
                        mRootView.updateOrg(orgStr)
                    }
                })
    }

    // Index 0 of orgStr is the "all" entry, so org entries are shifted by one
    fun getOrg(index: Int): VideoOrgE? {
        // With three cached orgs, index 1 gives org[0] and index 3 gives org[2], while index 0
        // (the "all" entry) or 4 gives null.
        return if (org == null || 1 > index || org?.size!! < index) {
            null
        } else {
            org?.get(index - 1)
        }
    }

    fun getOrgStr(index: Int): String? {
        // Negative or out-of-range indices give null; once loaded, index 0 gives the "all" label.
        return if (orgStr.size <= index || 0 > index) {
            null
        } else {
            orgStr[index]
        }
    }


    fun top(position: Int, videoId: Int) {
        mModel.updateYsyVideoOrder(RVideoTop(videoId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // The view is updated with the position the caller passed, because the
                        // response body is not read.
                        mRootView?.updateTop(position)
                    }
                })
    }


    fun getViolateCount( organId: Int) {
        mModel.querySafeSmartCapture(RCapture(organId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<CaptureE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<CaptureE>) {
                        // Only total_count reaches the view; the captured items in the list are
                        // not used.
                        mRootView.updateCount(t.total_count)
                    }
                })
    }

    fun queryYsyVideoPosition() {
        mModel.queryYsyVideoPosition()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<VideoPositionE>>(mErrorHandler) {
                    override fun onNext(t: List<VideoPositionE>) {
                        // The view receives the raw entities, without the "all" entry, so an
                        // entity's index there is one less than its name's index in
                        // videoPositionList. An empty response keeps the old list and shows a
                        // toast.
                        if (t.isNotEmpty()) {
                            videoPositionList.clear()
                            videoPositionList.add(mApplication.resources.getString(R.string.safe_all_position))
                            t.forEach { videoPositionList.add(it.video_position) }
                            mRootView.updateVideoPosition(t)
                        } else {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getVideoPositionList(): List<String> {
        // The live field is returned, so a later successful position query changes the contents
        // the caller holds.
        return videoPositionList
    }

}
