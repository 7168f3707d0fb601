package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.config.NavigateUtil
import org.json.JSONObject

/**
 * Opens the screen a message belongs to, by the module key it carries (module_eng_union);
 * a message of no known module opens the message centre.
 */
object MsgUtil {

    private val routes = linkedMapOf(
        "Safe" to "/safe/HomeActivity",
        "GasDetect" to "/safe/HomeActivity",
        "YsyVideo" to "/safe/HomeActivity",
        "Quality" to "/quality/TechnologyActivity",
        "MaterialManagementDosageWarning" to "/material/DetailsWarnActivity",
        "Material" to "/material/MaterialChartActivity",
        "TunnelMonitoring" to "/measure/HomeActivity",
        "Measure" to "/measure/HomeActivity",
        "Worker" to "/attend/HomeActivity",
        "Tunnel" to "/log/LogMainActivity",
        "ProgressRate" to "/log/LogMainActivity"
    )

    fun onMsgClickDeal(context: Context, data: JSONObject) {
        val module = data.optString("module_eng_union")
        val route = routes.entries.firstOrNull { module.startsWith(it.key) }?.value ?: "/msg/HomeActivity"
        NavigateUtil.newIntent(route).withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context)
    }
}
