/*
 * Implements ProgressContract.Model by forwarding each request object unchanged to the AppApi
 * Retrofit method of the same name. The service comes from the repository manager inherited from
 * BaseModel. Every method returns that Observable without subscribing, so threading, disposal and
 * error handling belong to the caller. No state is kept between calls, so the queries can be made
 * in any order.
 */
package com.zenvevel.lxk3project.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.lxk3project.AppApi
import com.zenvevel.lxk3project.entity.TunnelDailyProgressE
import com.zenvevel.lxk3project.entity.TunnelDurationE
import com.zenvevel.lxk3project.entity.TunnelSubProjectE
import com.zenvevel.lxk3project.entity.TunnelTotalProgressE
import com.zenvevel.lxk3project.mvp.contract.ProgressContract
import com.zenvevel.lxk3project.request.RQueryTunnelDailyProgress
import com.zenvevel.lxk3project.request.RQueryTunnelDuration
import com.zenvevel.lxk3project.request.RQueryTunnelSubProject
import com.zenvevel.lxk3project.request.RQueryTunnelTotalProgress
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class ProgressModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgressContract.Model {

    // Set by Dagger after the constructor runs.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // The service is looked up through obtainRetrofitService on every call rather than kept in a
    // field, which leaves the lookup to the repository manager.
    override fun queryTunnelSubUnit(r: RQueryTunnelSubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelSubUnit(r)
    }

    override fun queryTunnelDurationBuildPart(r: RQueryTunnelDuration): Observable<NetResponse<NetListExt<TunnelDurationE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelDurationBuildPart(r)
    }

    // Shares its request type with queryDesignativeTunnelDailyAndMonthStat but goes to a separate
    // AppApi method; the caller chooses which one to use.
    override fun queryTunnelDailyAndMonthStat(r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelDailyAndMonthStat(r)
    }

    override fun queryDesignativeTunnelDailyAndMonthStat(r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryDesignativeTunnelDailyAndMonthStat(r)
    }

    // Delivers a list, while the View's updateTunnelTotalProgress takes only one item.
    override fun queryTunnelSubUnitProgressStat(r: RQueryTunnelTotalProgress): Observable<NetResponse<NetListExt<TunnelTotalProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelSubUnitProgressStat(r)
    }

    // Only delegates to BaseModel; nothing here is held that would need releasing.
    override fun onDestroy() {
        super.onDestroy()

    }

}
