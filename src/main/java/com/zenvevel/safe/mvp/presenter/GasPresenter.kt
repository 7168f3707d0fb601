/*
 * Loads the gas measuring points, keeps them for lookup by index, and fetches one point's readings
 * split by gas. queryGasPositions fills positionList and its parallel label list, and getPosition
 * returns the Position at a chosen index. queryGasDetect then sends that Position's tunnel line,
 * tunnel name and position. The readings are sorted into four presenter-held lists, and each list
 * is sent to the view with its string-resource label. Failures in all requests go to the injected
 * RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasDetectionPositionE
import com.zenvevel.safe.entity.Position
import com.zenvevel.safe.mvp.contract.GasContract
import com.zenvevel.safe.request.RGasDetection
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import java.util.ArrayList

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class GasPresenter @Inject
constructor(model: GasContract.Model, rootView: GasContract.View) : BasePresenter<GasContract.Model, GasContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    private val positionList = ArrayList<Position>()
    // This list is public and index-aligned with positionList: entry i is getStr() of
    // positionList[i], because both lists are filled in the same loop.
    val positionStrList = ArrayList<String>()

    // There is one list per gas name matched in queryGasDetect, and each list is cleared and
    // refilled on every response.
    private val list1 = ArrayList<GasDetectionE>()
    private val list2 = ArrayList<GasDetectionE>()
    private val list3 = ArrayList<GasDetectionE>()
    private val list4 = ArrayList<GasDetectionE>()

    fun queryGasPositions() {
        mModel.queryGasDetectPosition()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<GasDetectionPositionE>())
                .subscribe(object : ErrorHandleSubscriber<List<GasDetectionPositionE>>(mErrorHandler) {
                    override fun onNext(t: List<GasDetectionPositionE>) {
                        // On an empty response the previously loaded positions are kept and only a
                        // toast is shown.
                        if (t.isEmpty()) {
                            ToastUtil.show(mApplication, mApplication.getString(R.string.no_monitor_location_data))
                        } else {
                            positionList.clear()
                            positionStrList.clear()
                            t.forEach { posE ->
                                posE.postions.forEach { position ->
                                    position.apply {
                                        // Copies the parent group's tunnel line and name onto each
                                        // Position, so queryGasDetect can build its request from
                                        // the Position alone.
                                        tunnel_line = posE.tunnel_line
                                        tunnel_name = posE.tunnel_name
                                    }
                                    positionList.add(position)
                                    positionStrList.add(position.getStr())
                                }
                            }
                            mRootView.updateGasPositionData(positionList)
                        }
                    }
                })
    }

    // Returns null only while no positions are loaded; once the list is loaded, an index outside
    // it throws IndexOutOfBoundsException.
    fun getPosition(index: Int): Position? {
        return if (positionList.isNotEmpty()) {
            positionList[index]
        } else {
            null
        }
    }

    fun queryGasDetect(positionE: Position, gas: String = "", date: String) {
        mModel.queryGasDetect(RGasDetection(detect_date = date, gas = gas, tunnel_line = positionE.tunnel_line, tunnel_name = positionE.tunnel_name, position = positionE.position))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<GasDetectionE>())
                .subscribe(object : ErrorHandleSubscriber<List<GasDetectionE>>(mErrorHandler) {
                    override fun onNext(t: List<GasDetectionE>) {
                        list1.clear()
                        list2.clear()
                        list3.clear()
                        list4.clear()
                        if (t.isNotEmpty()) {
                            // Readings whose gas matches none of the four literals are dropped.
                            // For example, three readings, two under the first literal and one
                            // under the fourth, give lists of sizes 2, 0, 0 and 1.
                            t.forEach { g ->
                                when (g.gas) {
                                    "可燃气" -> list1.add(g)
                                    "一氧化碳" -> list2.add(g)
                                    "二氧化碳" -> list3.add(g)
                                    "硫化氢" -> list4.add(g)
                                }
                            }
                        }
                        // The view always gets four calls, even for an empty response. It receives
                        // the same list objects each time, and the next response clears them.
                        mRootView.updateGasData(list1, mApplication.getString(R.string.gas_1))
                        mRootView.updateGasData(list2, mApplication.getString(R.string.gas_2))
                        mRootView.updateGasData(list3, mApplication.getString(R.string.gas_3))
                        mRootView.updateGasData(list4, mApplication.getString(R.string.gas_4))
                    }
                })
    }
}
