/*
 * Fetches tunnel progress data for a progress screen and hands the results to the view, keeping
 * the section and construction-period choices so later calls can map a picked position back to an
 * id or dates. Every query goes through the same steps: a model call with a request object, the
 * shared RxUtils.load transform, NetListExtFunc to unwrap a list, then an ErrorHandleSubscriber
 * that reports failures to mErrorHandler. The expected order is: load sections, pick one by
 * position to get its id, load its periods, pick one to get its start and end dates, then request
 * daily, monthly or total progress.
 */
package com.zenvevel.lxk3project.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.entity.TunnelDailyProgressE
import com.zenvevel.lxk3project.entity.TunnelDurationE
import com.zenvevel.lxk3project.entity.TunnelSubProjectE
import com.zenvevel.lxk3project.entity.TunnelTotalProgressE
import com.zenvevel.lxk3project.mvp.contract.ProgressContract
import com.zenvevel.lxk3project.request.RQueryTunnelDailyProgress
import com.zenvevel.lxk3project.request.RQueryTunnelDuration
import com.zenvevel.lxk3project.request.RQueryTunnelSubProject
import com.zenvevel.lxk3project.request.RQueryTunnelTotalProgress
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class ProgressPresenter @Inject
constructor(model: ProgressContract.Model, rootView: ProgressContract.View) :
    BasePresenter<ProgressContract.Model, ProgressContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    //标段列表
    private var subProjectList: List<TunnelSubProjectE> = listOf()
    // Holds the section names in the same order as subProjectList, so a position picked from this
    // list is a valid index into subProjectList.
    private var subProjectStrList: ArrayList<String> = arrayListOf()
    //施工时间区间
    private var timeList: List<TunnelDurationE> = listOf()
    // Holds one label per period in the same order as timeList, so a picked position indexes
    // timeList directly.
    private var timeStrList: ArrayList<String> = arrayListOf()
    //获取隧道标段列表
    fun queryTunnelSubUnit(){
        mModel.queryTunnelSubUnit(RQueryTunnelSubProject())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object: ErrorHandleSubscriber<List<TunnelSubProjectE>>(mErrorHandler){
                    override fun onNext(t: List<TunnelSubProjectE>) {
                        // An empty result only shows a toast and leaves the previous lists and
                        // view unchanged.
                        if (t.isNotEmpty()){
                            subProjectList = t
                            // Clearing before refilling keeps names from an earlier load from
                            // piling up and breaking the index match with subProjectList.
                            subProjectStrList.clear()
                            t.forEach {
                                subProjectStrList.add(it.sub_unit_name)
                            }
                            mRootView.updateTunnelSubUnit(t)
                        }else{
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    // Returns the backing ArrayList itself, so a caller holding it sees the contents change after
    // the next successful load.
    fun getSubProjectStrList(): List<String> = subProjectStrList

    // The position must come from getSubProjectStrList; calling this before any load, or with an
    // out-of-range position, throws IndexOutOfBoundsException.
    fun getSubProjectId(position: Int) = subProjectList[position].sub_unit_id

    //根据标段id获取施工区间
    fun queryTunnelDurationBuildPart(subProjectId: Int){
        mModel.queryTunnelDurationBuildPart(RQueryTunnelDuration(sub_unit_id = subProjectId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object: ErrorHandleSubscriber<List<TunnelDurationE>>(mErrorHandler){
                    override fun onNext(t: List<TunnelDurationE>) {
                        if (t.isNotEmpty()){
                            timeList = t
                            timeStrList.clear()
                            t.forEach {
                                // Builds the label from the start and end dates joined by "——", so
                                // a start of S and an end of E gives "S——E".
                                timeStrList.add("${it.build_part_date}——${it.build_part_end_date}")
                            }
                            mRootView.updateTunnelDuration(t)
                        }else{
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getTimeStrList(): List<String> = timeStrList

    // Uses the same position as the period labels; the start and end getters read the same
    // timeList entry.
    fun getStartTime(position: Int) = timeList[position].build_part_date

    fun getEndTime(position: Int) = timeList[position].build_part_end_date

    //获取隧道日累/月累进度
    fun queryTunnelDailyAndMonthStat(startDate: String, endDate: String, subProjectId: Int){
        mModel.queryTunnelDailyAndMonthStat(RQueryTunnelDailyProgress(endDate,startDate,subProjectId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object: ErrorHandleSubscriber<List<TunnelDailyProgressE>>(mErrorHandler){
                    override fun onNext(t: List<TunnelDailyProgressE>) {
                        if (t.isNotEmpty()){
                            // Only the first entry is shown; an empty result is ignored without a
                            // toast, unlike the section and period queries.
                            mRootView.updateTunnelDailyProgress(t[0])
                        }
                    }
                })
    }

    //获取指定隧道日累/月累进度
    fun queryDesignativeTunnelDailyAndMonthStat(startDate: String, endDate: String, subProjectId: Int){
        // Same handling as the daily and monthly query above, but it calls the model's
        // designated-tunnel endpoint with the same kind of request.
        mModel.queryDesignativeTunnelDailyAndMonthStat(RQueryTunnelDailyProgress(endDate,startDate,subProjectId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object: ErrorHandleSubscriber<List<TunnelDailyProgressE>>(mErrorHandler){
                    override fun onNext(t: List<TunnelDailyProgressE>) {
                        if (t.isNotEmpty()){
                            mRootView.updateTunnelDailyProgress(t[0])
                        }
                    }
                })
    }

    //获取标段总进度
    fun queryTunnelSubUnitProgressStat(subProjectId: Int){
        mModel.queryTunnelSubUnitProgressStat(RQueryTunnelTotalProgress(sub_unit_id = subProjectId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object: ErrorHandleSubscriber<List<TunnelTotalProgressE>>(mErrorHandler){
                    override fun onNext(t: List<TunnelTotalProgressE>) {
                        if (t.isNotEmpty()){
                            // Only the first entry reaches the view, and an empty list silently
                            // leaves the view as it was.
                            mRootView.updateTunnelTotalProgress(t[0])
                        }
                    }
                })
    }
}
