/*
 * Shows a single-choice dialog of work areas and returns the chosen name and organ id. The fetched
 * nodes and their names are cached in object-level lists shared by every caller. showDialog
 * fetches only when the cache lacks its all-areas shape, and showDialogNow then adjusts the
 * leading all-areas entry and opens the picker. getOrganId maps a picked position back to a node.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.R
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.mvp.IView
import com.jess.arms.utils.DataHelper

object SectionUtil {

    private const val ALL_STR = "全部工区"
    private var organList = ArrayList<Node>()
    private var organListStr = ArrayList<String>()

    fun showDialog(
        context: Context,
        view: IView,
        needAll: Boolean = true,
        needPermission: Boolean = true,
        organType:Int = 50,
        onSelected: (String, Int) -> Unit
    ) {
        // The cache is reused only when the names list is one longer than the nodes, meaning it
        // still holds the all-areas entry. After a needAll=false dialog removes that entry, the
        // sizes match and the list is fetched again.
        if(!organListStr.isNullOrEmpty() && organList.size + 1 == organListStr.size){
            showDialogNow(context,needAll,needPermission,onSelected)
        }else{
            CommonRequestUtils.getSection(context,view,false,organType,{ list: List<Node> ->
                organList = ArrayList(list)
                organListStr = ArrayList(list.map { it.organ_name })
                showDialogNow(context, needAll, needPermission, onSelected)
            }){
                ToastUtil.show(context,context.getString(R.string.error_request_work_area))
            }
        }
    }


    internal fun showDialogNow(
        context: Context,
        needAll: Boolean = true,
        needPermission: Boolean = true,
        onSelected: (String, Int) -> Unit
    ) {
        val isAll = organListStr.contains(ALL_STR)
        if (isAll && !needAll) {
            organListStr.remove(ALL_STR)
        }
        if (!isAll && needAll) {
            organListStr.add(0, ALL_STR)
        }
        DialogUtil.showSinglePickDialog(context, context.getString(R.string.select_work_area), organListStr, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                onSelected(organListStr[position], getOrganId(context, position, needAll, needPermission))
            }
        })
    }


    /**
     * With needAll, names are shifted by one, so position 3 maps to organList[2]. Position 0 is
     * the all-areas entry and gives the saved permission_node_id, or 0 when needPermission is
     * false.
     */
    internal fun getOrganId(context: Context, position: Int, needAll: Boolean, needPermission: Boolean): Int {
        return if (needAll && position == 0) {
            if (needPermission) DataHelper.getIntergerSF(context, "permission_node_id") else 0
        } else organList[if (needAll) position - 1 else position].organ_id
    }

    /**
     * Empties both lists so the next showDialog requests the work areas again.
     */
    fun clearCache() {
        organList.clear()
        organListStr.clear()
    }
}
