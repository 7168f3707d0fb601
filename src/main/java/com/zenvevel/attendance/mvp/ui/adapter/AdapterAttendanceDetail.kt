/*
 * Binds one attendance detail row with its check-in time and address, and picks the row icon from
 * the record's duty type.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.common.base.BaseAdapter

class AdapterAttendanceDetail : BaseAdapter<AttendanceDetailE>(R.layout.attend_item_attendance_detail) {
    override fun convert(helper: BaseViewHolder, item: AttendanceDetailE) {
        // duty_type 1 selects the other icon and any other value selects the mine icon; clicks on
        // btnViewPicture go to the adapter's item child click listener.
        helper.setText(R.id.tvAttendanceTime, item.duty_in_time)
                .setText(R.id.tvAttendanceLocation, item.duty_address)
                .setImageResource(R.id.ivAttendance, if (item.duty_type == 1) R.mipmap.icon_person_detail_other else R.mipmap.icon_person_detail_mine)
                .addOnClickListener(R.id.btnViewPicture)
    }
}
