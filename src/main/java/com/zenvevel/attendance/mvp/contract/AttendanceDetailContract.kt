package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.WorkerInfoE
import com.zenvevel.attendance.request.RQueryWorkerInfo
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface AttendanceDetailContract {
    interface View : BaseView {
        /**
         * Called only with a worker found; no worker leaves the view as it was.
         */
        fun updateWorkerData(workerInfoE: WorkerInfoE)
    }

    interface Model : IModel {
        /**
         * The result comes wrapped in NetListExt, a list envelope.
         */
        fun queryWorker(r: RQueryWorkerInfo): Observable<NetResponse<NetListExt<WorkerInfoE>>>
    }
}
