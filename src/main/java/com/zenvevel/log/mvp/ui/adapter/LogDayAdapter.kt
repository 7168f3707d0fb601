/*
 * Lists daily progress entries, each with weather text and icon, temperature, wind, humidity, user
 * name, avatar and a nested list of detail rows. The weather value, defaulted with "晴", drives
 * both the text and the icon match, so the two always agree. Each bind gives the inner list a new
 * layout manager and a new LogDayInSideAdapter over item.details. The inner adapter shows a count
 * block or a fill/cut block chosen by the detail's build type and part type codes.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.multiview.DividerItemDecoration
import com.zenvevel.log.R
import com.zenvevel.log.entity.DailyProgressDetail
import com.zenvevel.log.entity.ProgressRateRateDailyProgress

/**
 * 每日进度列表适配器
 */
class LogDayAdapter : BaseAdapter<ProgressRateRateDailyProgress>(R.layout.log_item_day) {
    override fun convert(helper: BaseViewHolder, item: ProgressRateRateDailyProgress) {
        // The modify icon is always shown on every row and registered for child clicks.
        helper.setGone(R.id.itemModifyImg, true).addOnClickListener(R.id.itemModifyImg)
                .setText(R.id.weatherTv, item.prate_daily_progress_weather.defaultValue("晴"))
                .setText(R.id.weatherTemperature, item.rate_daily_progress_temperature.defaultValue())
                .setText(R.id.weatherWind, item.rate_daily_progress_wind.defaultValue())
                .setText(R.id.weatherHumidity, item.rate_daily_progress_humidity.defaultValue())
                .setText(R.id.itemUsernameTv, item.account_name.defaultValue())
        // Weather text other than these six shows no image.
        when(item.prate_daily_progress_weather.defaultValue("晴")) {
            "晴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_sun)
            "阴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_cloudy)
            "雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_rain)
            "雪" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_snow)
            "暴雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_heavyrain)
            "阵雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_shower)
            else -> helper.setImageResource(R.id.weatherImg, 0)
        }

        // The row's own context is used here, while the inner list uses mContext.
        GlideUtil.display(helper.itemView.context, item.pic_url, helper.getView(R.id.headImg), R.mipmap.img_personal_mine)

        val recyclerView = helper.getView<RecyclerView>(R.id.myRecycler)
        val layoutManager = LinearLayoutManager(mContext)
        // A fresh manager is made on each bind with auto-measure and smooth scrollbar turned off.
        layoutManager.isAutoMeasureEnabled = false
        layoutManager.isSmoothScrollbarEnabled = false
        // A recycled row keeps its divider
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 5, com.zenvevel.common.R.color.color_line_bac))
        recyclerView.layoutManager = layoutManager
        // Replacing the adapter on each bind means a recycled row never shows the previous entry's
        // details.
        recyclerView.adapter = LogDayInSideAdapter(item.details)
    }

    //内部adapter
    inner class LogDayInSideAdapter(itemData: List<DailyProgressDetail>) : BaseAdapter<DailyProgressDetail>(R.layout.log_item_day_inside, itemData) {
        override fun convert(helper: BaseViewHolder, item: DailyProgressDetail) {
            // Both blocks need build type 1 or 101. countLl also needs part type 110, 120 or 130,
            // and fillCutLl needs 100, 101 or 102. The part-type sets do not overlap, so at most
            // one block shows: build 101 with part 120 shows only the count block, and build 2
            // shows neither. The fill and complete counts both use num plus unit, while the cut
            // count uses the ext fields.
            helper.setGone(R.id.countLl,(item.project_build_type == 1 || item.project_build_type == 101) && (item.project_item_part_type == 110 ||item.project_item_part_type == 120 || item.project_item_part_type == 130))
                    .setGone(R.id.fillCutLl,(item.project_build_type == 1 || item.project_build_type == 101) && (item.project_item_part_type == 100 || item.project_item_part_type == 101 || item.project_item_part_type == 102))
                    .setText(R.id.childUnitProjectTv, item.project_item_unit_project)
                    .setText(R.id.branchProjectTv,item.project_item_part)
                    .setText(R.id.subProjectTv,item.showName)
                    .setText(R.id.completeCountTv,item.rate_daily_progress_detail_num+item.rate_daily_progress_detail_unit)
                    .setText(R.id.workPeopleTv,item.rate_daily_progress_detail_construction)
                    .setText(R.id.supervisorPeopleTv,item.rate_daily_progress_detail_supervision)
                    .setText(R.id.workTimeTv,item.rate_daily_progress_detail_date)
                    .setText(R.id.cutCountTv,item.rate_daily_progress_detail_ext_num + item.rate_daily_progress_detail_ext_unit).
                    setText(R.id.fillCountTv,item.rate_daily_progress_detail_num + item.rate_daily_progress_detail_unit)
        }

    }
}
