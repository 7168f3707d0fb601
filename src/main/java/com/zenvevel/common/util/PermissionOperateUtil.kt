/*
 * Fetches the current account's operation permissions from the server and answers whether a module
 * and action pair is granted. requestPermission runs the request, splits each entry's
 * comma-separated module field into judgeList and delivers the list on the main thread through
 * callbacks. Both queryPermission overloads call it with refresh set to false. They match
 * ModuleParentEng.key against an entry's key and Action.key against that entry's judgeList.
 * Results reach callers only through onActionGet, and toasts stand in for that callback in some
 * cases.
 */
package com.zenvevel.common.util

import android.annotation.SuppressLint
import android.content.Context
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.view.entity.OperatePermissionE
import com.zenvevel.common.view.request.ROperatePermission
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.Observable

object PermissionOperateUtil {

    /**
     * Requests the permission list for the accountId stored in preferences and passes it to
     * onGetPermission, or passes an error message to onError. When view is non-null, loading is
     * shown on subscribe, onFinally runs when the stream ends, and the request is bound to the
     * view's lifecycle. The stream is subscribed here and not returned, so callers can react only
     * through the callbacks.
     */
    @SuppressLint("CheckResult")
    fun requestPermission(context: Context, refresh: Boolean, view: BaseView? = null, onGetPermission: ((MutableList<OperatePermissionE>) -> Unit)? = null, onError: ((msg: String) -> Unit)? = null) {
        CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java).queryAuthority(ROperatePermission(DataHelper.getIntergerSF(context, "accountId")))
            .flatMap {
                // A missing result or authority list becomes an empty list, so the later steps and
                // callbacks never see null.
                val permissionList = it.result?.authorityList ?: mutableListOf()
                // When the result carries no updateTime, the stored time is left untouched and the
                // list passes straight through.
                it.result?.updateTime?.let {updateTime ->
                    if (!refresh && permissionList.any() && updateTime == DataHelper.getStringSF(context, Params.PERMISSION_UPDATE_TIME)) {
                        return@flatMap Observable.just(permissionList)
                    }
                    DataHelper.putStringSF(context, Params.PERMISSION_UPDATE_TIME, updateTime)
                    return@flatMap Observable.just(permissionList)
                }
                Observable.just(permissionList)
            }
            .map {
                for (permission in it) {
                    // judgeList holds the action keys an entry grants; for example, module
                    // "query,update" gives ["query", "update"]. queryPermission compares
                    // Action.key against these tokens exactly, so any whitespace around a comma
                    // would prevent a match.
                    permission.judgeList = permission.module.split(",")
                }
                it
            }
            .compose(RxUtils.io_main())
            .let { observable ->
                // Show loading and bind to the view's lifecycle only when a view is given
                view?.let {
                    observable.doOnSubscribe { view.showLoading() }
                        .doFinally(view::onFinally)
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
                } ?: observable
            }
            .subscribe(object : ErrorHandleSubscriber<MutableList<OperatePermissionE>>(CommonRequestUtils.getRxErrorHandler(context)) {
                override fun onCompleteInteract() {}

                override fun onErrorInteract(msg: String?) {
                    // Falls back to a fixed message when the error handler supplies none, so
                    // onError always receives a non-null string.
                    onError?.invoke(msg ?: "请求出错")
                }

                override fun onNextHandle(t: MutableList<OperatePermissionE>) {
                    onGetPermission?.invoke(t)
                }

            })
    }

    /**
     * Reports through onActionGet whether action is granted for one module. When needJudge is
     * false, no request is made and true is passed at once.
     */
    fun queryPermission(
        context: Context,
        module_parent_eng: ModuleParentEng,
        action: Action,
        needJudge: Boolean = true,
        needTip:Boolean = true,
        onActionGet: ((Boolean) -> Unit)? = null
    ) {
        if (!needJudge) {
            onActionGet?.invoke(true)
            return
        }
        val onGetPermission: ((MutableList<OperatePermissionE>) -> Unit) = { permissions ->
            permissions.takeIf { it.any() }?.apply {
                // A grant needs an entry whose key equals the module key and whose judgeList
                // contains action.key. For example, Role with judgeList [query] passes QUERY but
                // yields false for DELETE. Each elvis operator here fires only when its left side
                // is null, so the toasts run only when onActionGet is null.
                find { it.key == module_parent_eng.key }?.takeIf { it.judgeList.any { j -> action.key == j } }?.apply {
                    onActionGet?.invoke(true) ?: let { if(needTip){ context.toastShort(action.tip) } }
                } ?: onActionGet?.invoke(false) ?: context.toastShort("您没有数据查看权限")
            } ?: onActionGet?.invoke(true) ?: let { if(needTip){ context.toastShort(action.tip) } }
        }
        // A failed request is also reported as true; the message is toasted only when there is no
        // callback and needTip is set.
        val onError: ((String) -> Unit) = { msg ->
            onActionGet?.invoke(true) ?: let { if(needTip){ context.toastShort(msg) } }
        }
        // Because refresh is false, the saved update time is kept when the server reports the same
        // one, but the request itself is still sent on every call.
        requestPermission(context, false,null, onGetPermission, onError)
    }

    /**
     * Narrows module_parent_engs to the modules that grant action and passes the survivors to
     * onActionGet in their input order. When needJudge is false, the whole array is returned
     * unchanged.
     */
    fun queryPermission(
        context: Context,
        module_parent_engs: Array<ModuleParentEng>,
        action: Action,
        needJudge: Boolean = true,
        onActionGet: ((Array<ModuleParentEng>) -> Unit)? = null
    ) {
        if (!needJudge) {
            onActionGet?.invoke(module_parent_engs)
            return
        }
        val onGetPermission: ((MutableList<OperatePermissionE>) -> Unit) = { permissions ->
            permissions.takeIf { it.any() }?.apply {
                // For example, [Role, Account] with Role granting "query,update" and Account only
                // "delete" yields [Role] for QUERY. A module with no matching entry is dropped.
                val resultArr = mutableListOf<ModuleParentEng>()
                module_parent_engs.forEach { me ->
                    find { it.key == me.key }
                        ?.takeIf { it.judgeList.any { j -> action.key == j } }
                        ?.apply {
                            resultArr.add(me)
                        }
                }
                // None permitted: the tip shows and the caller gets the empty array (and closes)
                if (resultArr.isEmpty()) context.toastShort(action.tip)
                onActionGet?.invoke(resultArr.toTypedArray())
            } ?: onActionGet?.invoke(module_parent_engs) ?: let { context.toastShort(action.tip) }
        }
        val onError: ((String) -> Unit) = { msg -> onActionGet?.invoke(module_parent_engs) ?: let { context.toastShort(msg) } }
        requestPermission(context, false, null, onGetPermission, onError)
    }


    /**
     * Keys compared against OperatePermissionE.key; the constructor string, not the constant name,
     * is what must equal the server's key.
     */
    enum class ModuleParentEng(val key: String) {
        NOT_JUDGE("not_judge"),

        WorkerAppAttend("WorkerAppAttend"),
        Organ("Organ"),
        MessageMsgConfig("MessageMsgConfig"),
        Role("Role"),
        ProductionStatistic("ProductionStatistic"),
        Account("Account"),
        UserPosition("UserPosition"),
        BIMGIS("BIMGIS"),
        TunnelUnitProj("TunnelUnitProj"),
        ProjectInfoProject("ProjectInfoProject"),
        GeologyPredict("GeologyPredict"),
        Geology("Geology"),
        TunnelEmbedded("TunnelEmbedded"),
        TunnelDailyBuild("TunnelDailyBuild"),
        compare("compare"),
        TunnelWeekPlan("TunnelWeekPlan"),
        TunnelMonthPlan("TunnelMonthPlan"),
        TunnelRock("TunnelRock"),
        TunnelLining("TunnelLining"),
        SafeEducation("SafeEducation"),
        SafeExamine("SafeExamine"),
        SafeCommunicate("SafeCommunicate"),
        SafeDailyInspection("SafeDailyInspection"),
        SafeRectify("SafeRectify"),
        SafeRectifyReply("SafeRectifyReply"),
        YsyVideo("YsyVideo"),
        SafeSmartCapture("SafeSmartCapture"),
        GasDetectInfo("GasDetectInfo"),
        WorkerAttendPerson("WorkerAttendPerson"),
        QualityDisclosure("QualityDisclosure"),
        QualityDoc("QualityDoc"),
        MaterialManagementLining("MaterialManagementLining"),
        MaterialStat("MaterialStat"),
        MaterialManagementUsageStatistics("MaterialManagementUsageStatistics"),
        MaterialManagementApproachCount("MaterialManagementApproachCount"),
        MaterialManagementInventoryCount("MaterialManagementInventoryCount"),
        outBoundCompare("outBoundCompare"),
        MaterialManagementMaterialInformation("MaterialManagementMaterialInformation"),
        TunnelMonitoring("TunnelMonitoring"),
        analysis("analysis"),
        SafeEducationAndInspection("SafeEducationAndInspection"),
        WorkerLeave("WorkerLeave"),
        MessageMsg("MessageMsg"),
        WorkerCredentials("WorkerCredentials"),
        GasDetection("GasDetection"),
        QualityDailyInspection("QualityDailyInspection"),
        QualityRectify("QualityRectify"),
        QualityRectifyReply("QualityRectifyReply"),
        QualityProcessInspection("QualityProcessInspection"),
        QualityClarification("QualityClarification"),
        QualityArchive("QualityArchive"),
        WisdomBeamBeamField("WisdomBeamBeamField"),
        WisdomBeamDailyProgress("WisdomBeamDailyProgress"),
        WisdomBeamDailyProgressInfo("WisdomBeamDailyProgressInfo"),
        WisdomBeamMonthlyPlan("WisdomBeamMonthlyPlan"),
        WisdomBeamMonthlyPlanInfo("WisdomBeamMonthlyPlanInfo"),
        EquipmentDevice("EquipmentDevice"),
        EquipmentMaintain("EquipmentMaintain"),
        MaterialManagementDosageWarning("MaterialManagementDosageWarning"),
        MaterialDesignComparison("MaterialDesignComparison"),
        MaterialOutboundComparison("MaterialOutboundComparison"),
        MaterialManagementInventoryCheck("MaterialManagementInventoryCheck"),
        MaterialManagementSupplyUnit("MaterialManagementSupplyUnit"),
        ProjectInfoProjectDoc("ProjectInfoProjectDoc"),
        ArticleNews("ArticleNews"),
        ProgressBridgeBuild("ProgressBridgeBuild"),
        ProgressRateRateDailyProgressDetail("ProgressRateRateDailyProgressDetail"),
        ProgressRateRateDailyProgress("ProgressRateRateDailyProgress"),
        ProgressRateRateWeekPlanDetail("ProgressRateRateWeekPlanDetail"),
        ProgressRateRateWeekPlan("ProgressRateRateWeekPlan"),
        ProgressRateRateMonthPlanDetail("ProgressRateRateMonthPlanDetail"),
        ProgressRateRateMonthPlan("ProgressRateRateMonthPlan"),
        RateBridgeProgress("RateBridgeProgress"),
        ProgressRateSummary("ProgressRateSummary"),
        SafeTrouble("SafeTrouble"),
        QualityTrouble("QualityTrouble"),
        MeasureAndMonitor("MeasureAndMonitor"),
        MeasureGraphAnalysis("MeasureGraphAnalysis"),
    }

    /**
     * tip is the message toasted when the action is refused, and key is the token looked up in an
     * entry's judgeList.
     */
    enum class Action(val tip: String, val key: String) {
        CHECK("您没有操作权限", "check"),
        DELETE("您没有删除权限", "delete"),
        FINE("您没有操作权限", "fine"),
        REQUEST("您没有操作权限", "request"),
        UPDATE("您没有修改权限","update"),
        UPLOAD("您没有新增权限", "upload"),
        QUERY("您没有查看权限","query")
    }


}
