/*
 * Fills each personnel-location row by formatting string resources with fixed literal values, one
 * per text view.
 */
package com.zenvevel.lxk3project.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.lxk3project.R

class AdapterPersonnelLocation : BaseAdapter<String>(R.layout.item_personnel_location) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Each resource passed to String.format needs a placeholder for its value, such as %s. The
        // enter time is set as-is, without a resource.
        helper.setText(R.id.tvName, String.format(mContext.getString(R.string.name_1), "xxx"))
                .setText(R.id.tvEnterTime, "2020-05-14 16:00")
                .setText(R.id.tvJobNumber, String.format(mContext.getString(R.string.job_number_1), "9527"))
                .setText(R.id.tvWorkTime, String.format(mContext.getString(R.string.work_time_1), "4小时"))
                .setText(R.id.tvLocation, String.format(mContext.getString(R.string.current_location_1), "20米处"))
                .setText(R.id.tvStatus, String.format(mContext.getString(R.string.status_1), "已进场"))
    }
}
