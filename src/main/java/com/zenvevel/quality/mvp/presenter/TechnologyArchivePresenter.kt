/*
 * Presenter that loads technology catalogs and paged technology documents for a fragment and
 * passes the results to the view. Both requests run through the model, are composed with
 * RxUtils.load(mRootView, this) and send errors to mErrorHandler. The catalog reply is unwrapped
 * by NetListExtFunc into a plain list, which is mirrored into tableList behind an "all catalogs"
 * entry. The document reply is forwarded whole.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.entity.TechnologyTableE
import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract
import com.zenvevel.quality.request.RQueryTechnologyDoc
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class TechnologyArchivePresenter @Inject constructor(model: TechnologyArchiveContract.Model, rootView: TechnologyArchiveContract.View
) : BasePresenter<TechnologyArchiveContract.Model, TechnologyArchiveContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Holds the same list object as tableListData, not a copy, so callers always see the latest
     * refill without re-reading the property.
     */
    val tableList: List<String>
    private val tableListData = arrayListOf<String>()

    init {
        tableList = tableListData
    }

    fun queryQualityCatalog() {
        mModel.queryQualityCatalog().compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<TechnologyTableE>>(mErrorHandler) {

                    override fun onNext(t: List<TechnologyTableE>) {
                        if (t.isNotEmpty()) {
                            // Clearing happens only for a non-empty reply, so an empty reply keeps
                            // the previous catalog names and just shows a toast.
                            tableListData.clear()
                            // The first entry stands for "all catalogs"
                            tableListData.add(mApplication.getString(R.string.quality_all_catalogs))
                            // Example: catalogs A and B give tableList [all catalogs, A, B], so
                            // list position p greater than zero maps to t[p - 1].
                            for (e in t) {
                                tableListData.add(e.catalog)
                            }
                            mRootView.updateTechnologyTable(t)
                        } else
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                })
    }

    /**
     * The date strings are passed through unchanged, and organId becomes the organ_id_union field
     * of the request.
     */
    fun queryQualityDoc(catalog: String, organId: Int, startDate: String, endDate: String, page: Int) {
        val query = RQueryTechnologyDoc(
                catalog = catalog,
                organ_id_union = organId,
                doc_date_end = endDate,
                doc_date_start = startDate,
                page = page)
        mModel.queryQualityDoc(query).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<TechnologyDocE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<TechnologyDocE>) {
                        // The whole paged wrapper goes to the view, with no NetListExtFunc step as
                        // in the catalog query.
                        mRootView.updateTechnologyDoc(t)
                    }
                })
    }
}
