/*
 * Binds week-plan cards showing the project, the uploader, the temp plan text and an avatar loaded
 * through GlideUtil. Each card nests a list of part rows rendered by AdapterWeekPlanChild with the
 * plan's pile prefix. A flag set through showEditAndDelete decides on each bind whether the delete
 * and edit buttons appear.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.log.R
import com.zenvevel.log.entity.WeekPlanE

class AdapterWeekPlan : BaseAdapter<WeekPlanE>(R.layout.log_item_plan) {

    private var showEditAndDelete = true

    override fun convert(helper: BaseViewHolder, item: WeekPlanE) {
        // In this view holder, setGone's boolean means visible. So true shows both buttons and
        // false hides them, and the flag only applies to rows bound after it changes.
        if (showEditAndDelete) {
            helper.setGone(R.id.btnDelete, true)
                    .setGone(R.id.btnEdit, true)
        } else {
            helper.setGone(R.id.btnDelete, false)
                    .setGone(R.id.btnEdit, false)
        }
        helper.setText(R.id.tvProject, item.sub_unit_name)
                .setText(R.id.tvUploader, item.account_name)
                .setText(R.id.tvTempProject, item.week_plan_temp)
                .addOnClickListener(R.id.btnDelete, R.id.btnEdit)

        val list: RecyclerView = helper.getView(R.id.listPart)
        list.layoutManager = LinearLayoutManager(mContext)
        // A new child adapter is built on every bind and receives unit_proj_pile_prefix as the
        // prefix for station text.
        list.adapter = AdapterWeekPlanChild(item.week_plan_details, item.unit_proj_pile_prefix)

        GlideUtil.display(mContext, item.url, helper.getView(R.id.ivAvatar), R.mipmap.img_personal_mine)
    }

    fun showEditAndDelete(isShow: Boolean) {
        showEditAndDelete = isShow
    }
}
