package com.zenvevel.msgcenter.mvp.ui.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.msgcenter.R

class AdapterMsg : BaseAdapter<MsgE>(R.layout.msg_item_msg1) {

    /**
     * Read only in convert, so a change shows on a row only once it is bound again, such as after
     * notifyDataSetChanged.
     */
    var checkStyle = false

    private var mParentTag = ""

    override fun convert(helper: BaseViewHolder, item: MsgE) {
        // Swiping is locked in selection mode, so a row cannot open its menu while rb is in use.
        helper.getView<SwipeMenuView>(R.id.swipeMenu).setSwipeEnable(!checkStyle)
        helper.getView<View>(R.id.rb).isSelected = item.check

        // Status 1 and every other value give opposite settings for btnRead, the title colour and
        // the btnDel background.
        if (item.msg_status == 1) {
            helper.setGone(R.id.btnRead, true)
                    .setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_tv_main))
                    .setBackgroundRes(R.id.btnDel, R.drawable.msg_shape_red_right)
        } else {
            helper.setGone(R.id.btnRead, false)
                    .setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_tv_aux))
                    .setBackgroundRes(R.id.btnDel, R.drawable.msg_shape_red)
        }

        // The shown title depends on the module the message comes from
        helper.setGone(R.id.rb, checkStyle).setGone(R.id.btnOperate, item.msg_type == 2 && item.msg_status == 1)
                .setGone(R.id.point, item.msg_status == 1)
                .setText(R.id.tvTitle, when (item.module_eng_union) {
                    "TunnelEmbedded",
                    "MaterialManagementLining",
                    "GeologyPredict",
                    -> {
                        item.msg_title
                    }
                    "TunnelWeekPlan",
                    "TunnelDailyBuild",
                    "TunnelMonthPlan",
                    -> {
                        // The two parts are joined without a separator: a title "Week" and a msg
                        // "Plan" show as "WeekPlan".
                        item.msg_title + item.msg
                    }
                    else -> {
                        item.msg
                    }
                })
                .setText(R.id.tvTime, TimeUtil.timeToFormat(item.msg_time))
                .addOnClickListener(R.id.btnRead)
                .addOnClickListener(R.id.btnDel)
                .addOnClickListener(R.id.rlItem)
                .addOnClickListener(R.id.btnOperate)
    }

    fun setParentTag(parentTag: String) {
        mParentTag = parentTag
    }

}
