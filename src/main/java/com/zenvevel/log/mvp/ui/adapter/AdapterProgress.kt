/*
 * Multi-type adapter for a daily log feed. Type 1 rows show a daily progress record with nested
 * lists of built parts and rock changes. Type 2 rows show a site record with situation, safety and
 * problem text, an avatar and a photo strip. The row type comes from each MultiItemEntity's item
 * type, so callers must pair DailyProgressE with 1 and WeatherE with 2. One shared flag, set
 * through showEditAndDelete, controls button visibility in both row kinds.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.log.R
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.WeatherE

class AdapterProgress() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    private var showEditAndDelete = true

    init {
        addItemType(1, R.layout.log_item_progress)
        addItemType(2, R.layout.log_item_progress_scene)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                if (showEditAndDelete) {
                    helper.setGone(R.id.btnDelete, true).setGone(R.id.btnEdit, true)
                } else {
                    helper.setGone(R.id.btnDelete, false).setGone(R.id.btnEdit, false)
                }
                // An item that reports type 1 but is not a DailyProgressE throws
                // ClassCastException at this cast.
                item as DailyProgressE
                helper.setText(R.id.tvProject, item.sub_unit_name)
                        .setText(R.id.tvUploader1, item.account_name)
                        .addOnClickListener(R.id.btnDelete, R.id.btnEdit)

                // Both nested lists are rebuilt on each bind, so recycled rows never show the
                // previous record's parts or rock changes.
                helper.getView<RecyclerView>(R.id.listPart).run {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = AdapterProgressPart(item.build_details, item.unit_proj_pile_prefix)
                }
                helper.getView<RecyclerView>(R.id.listRockChange).run {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = AdapterProgressRockChange(item.rock_alters, item.unit_proj_pile_prefix)
                }

                GlideUtil.display(mContext, item.url, helper.getView(R.id.ivAvatar), R.mipmap.img_personal_mine)
            }
            2 -> {
                // In scene rows the same flag governs tvProject and btnEdit rather than the delete
                // button.
                if (showEditAndDelete) {
                    helper.setGone(R.id.tvProject, true).setGone(R.id.btnEdit, true)
                } else {
                    helper.setGone(R.id.tvProject, false).setGone(R.id.btnEdit, false)
                }
                item as WeatherE
                helper.setText(R.id.tvScene, item.daily_weather_situation)
                        .setText(R.id.tvSafe, item.daily_weather_safe_situation)
                        .setText(R.id.tvQuestion, item.daily_weather_problem)
                        .setText(R.id.tvUploader, item.account_name)

                GlideUtil.display(mContext, item.account_pic, helper.getView(R.id.ivAvatar), R.mipmap.img_personal_mine)

                // Collects only the url of each attached file, in order, for the photo picker.
                val list = ArrayList<String>()
                for (picture in item.file_list) {
                    list.add(picture.url)
                }
                helper.getView<PhotoPicker>(R.id.picList).setNewData(list)
            }
        }
    }


    /**
     * Takes effect for rows bound after the call; rows already on screen keep their buttons until
     * they are rebound.
     */
    fun showEditAndDelete(isShow: Boolean) {
        this.showEditAndDelete = isShow
    }


}
