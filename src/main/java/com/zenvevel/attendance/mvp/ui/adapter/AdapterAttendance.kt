/*
 * Binds one attendance record to each list row: the record's name, worker type and last duty time
 * go into text views, and its avatar picture is loaded into a round image view.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.widget.RoundImageView

class AdapterAttendance : BaseAdapter<AttendanceE>(R.layout.attend_item_attendance) {
    override fun convert(helper: BaseViewHolder, item: AttendanceE) {
        helper.setText(R.id.tvName, item.account_name)
                .setText(R.id.tvType, item.worker_type_name)
                .setText(R.id.tvAttendanceFinal, item.duty_last_time)

        // The avatar view is fetched as a RoundImageView, so ivAvatar in the layout must be of
        // that type.
        GlideUtil.display(mContext, item.account_pic, helper.getView<RoundImageView>(R.id.ivAvatar), R.mipmap.img_personal_mine)
    }
}
