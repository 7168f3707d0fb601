/*
 * Presenter that loads the organizations visible from the permission node saved in shared
 * preferences and hands them to the activity's view. It keeps two parallel lists in the same
 * order: organList holds the organization objects and organStrList holds their names. This lets a
 * position picked from the names be turned back into an id through getOrganId.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.TechnologyContract
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class TechnologyPresenter @Inject constructor(model: TechnologyContract.Model, rootView: TechnologyContract.View
) : BasePresenter<TechnologyContract.Model, TechnologyContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    val organStrList: List<String>
    private var organList = listOf<OrganE>()
    private val organStrListData = arrayListOf<String>()

    /**
     * This throws IndexOutOfBoundsException until a non-empty queryOrgan reply has arrived, and
     * for any position outside the last reply.
     */
    fun getOrganId(position: Int) = organList[position].organ_id

    init {
        organStrList = organStrListData
    }

    fun queryOrgan() {
        // The node id comes from the shared preferences key "permission_node_id", read on each
        // call.
        val permissionNodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // The page size is fixed at 50 organizations for this single request.
        val query = ROrgan(pageSize = 50, nodeId = permissionNodeId)
        mModel.queryOrgan(query).compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        if (t.isNotEmpty()) {
                            // The objects and names are replaced together so their indexes stay
                            // aligned; an empty reply leaves both lists as they were.
                            organList = t
                            organStrListData.clear()
                            for (e in t) {
                                organStrListData.add(e.organ)
                            }
                            mRootView.setOrganList(t)
                        } else
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                })
    }
}
