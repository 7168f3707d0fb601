/*
 * Binds each monthly plan record to a card with project, uploader, plan template text and avatar,
 * and renders the record's detail rows through a nested AdapterPlanChild list. The
 * showEditAndDelete flag is passed straight to setGone for the delete and edit buttons, whose
 * clicks go to the adapter's child-click listener.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.log.R
import com.zenvevel.log.entity.MonthlyPlanE

class AdapterPlan : BaseAdapter<MonthlyPlanE>(R.layout.log_item_plan) {
    private var showEditAndDelete = true

    override fun convert(helper: BaseViewHolder, item: MonthlyPlanE) {
        if (showEditAndDelete) {
            helper.setGone(R.id.btnDelete, true).setGone(R.id.btnEdit, true)
        } else {
            helper.setGone(R.id.btnDelete, false).setGone(R.id.btnEdit, false)
        }

        helper.setText(R.id.tvProject, item.sub_unit_name)
                .setText(R.id.tvUploader, item.account_name)
                .setText(R.id.tvTempProject, item.month_plan_temp)
                .addOnClickListener(R.id.btnDelete, R.id.btnEdit)

        // The nested list gets a fresh layout manager and adapter on every bind, so a recycled
        // card never keeps the previous record's details.
        helper.getView<RecyclerView>(R.id.listPart).run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = AdapterPlanChild(item.month_plan_details, item.unit_proj_pile_prefix)
        }

        GlideUtil.display(mContext, item.url, helper.getView(R.id.ivAvatar), R.mipmap.img_personal_mine)
    }

    //显示编辑和删除
    fun showEditAndDelete(isShow: Boolean) {
        // Only rows bound after this call read the new value, and no refresh is requested here.
        this.showEditAndDelete = isShow
    }
}
