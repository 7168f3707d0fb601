/*
 * Renders an expandable organization tree in a RecyclerView, indenting each row by its level. View
 * type 0 uses the parent layout and view type 1 the child layout. Parent rows expand or collapse
 * through their arrow icon, and taps on any row are passed to callback. The constructor type picks
 * a display mode: 1 shows each node's checked state and hides counts, and 2 shows checked over
 * total counts.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R

import me.jessyan.autosize.utils.AutoSizeUtils

class AdapterOrg @JvmOverloads constructor(val type: Int = 0) : BaseMultiItemQuickAdapter<OrgEntity, BaseViewHolder>(mutableListOf()) {
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    var callback: OnChildClickListener? = null

    init {
        addItemType(0, R.layout.person_item_org_parent_layout)
        addItemType(1, R.layout.person_item_org_child_layout)
    }

    override fun convert(helper: BaseViewHolder, item: OrgEntity) {
        val itemView = helper.itemView
        // Indent grows 30 mm per tree level, converted to pixels for the screen: level 0 gets no
        // indent and level 2 gets the pixel value of 60 mm.
        val marginLeft = AutoSizeUtils.mm2px(itemView.context, 30f) * item.level
        val marginVertical = AutoSizeUtils.mm2px(itemView.context, 6f)
        DeviceUtil.setMargins(itemView, marginLeft, marginVertical, 0, marginVertical)
        when {
            // Any view type other than 1 is bound as a parent row, so it must use a layout that
            // has the parent view ids.
            helper.itemViewType != 1 -> {
                helper.setText(R.id.tvParentName, defaultValue(item.node.organ))
                        .setText(R.id.tvParentCount, addPrefixAndSuffix(item.node.account_counts.toString(), "【", "人】", "【0人】"))

                if (item.isExpanded) {
                    helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
                } else {
                    helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
                }
                helper.getView<View>(R.id.icon).setOnClickListener {
                    // The position is read when the icon is clicked, not when the row is bound,
                    // because expanding or collapsing inserts or removes rows and shifts
                    // positions. The false argument turns off the change animation.
                    val adapterPosition = helper.adapterPosition
                    if (item.isExpanded) {
                        collapse(adapterPosition, false)
                    } else {
                        expand(adapterPosition, false)
                    }
                }
                helper.getView<View>(R.id.list_item).setOnClickListener {
                    if (callback != null)
                        callback!!.onChildClick(item, helper.adapterPosition)
                }
                helper.getView<View>(R.id.list_item).let {
                    // Selection mode copies node.checked onto the row and its name view so their
                    // selected-state styling applies, and it hides the count.
                    if (type == 1) {
                        it.isSelected = item.node.checked
                        helper.setGone(R.id.tvParentCount, false)
                        val tvParentName = helper.getView<TextView>(R.id.tvParentName)
                        tvParentName.isSelected = item.node.checked
                    }
                    // Example: 3 checked out of 10 gives "【3人/10人】" with "3人" marked in the theme
                    // color. With 0 checked, the plain total set above stays.
                    if (type == 2 && item.node.checked_counts > 0) {
                        helper.setText(R.id.tvParentCount, StringUtil.matcherKeyword(item.node.checked_counts.toString() + "人", "【" + item.node.checked_counts + "人/" + item.node.account_counts + "人】", itemView.context.resources.getColor(R.color.color_theme)))
                    }
                }


            }
            else -> {
                helper.setText(R.id.tvName, defaultValue(item.node.organ))
                        .setText(R.id.tvCount, addPrefixAndSuffix(item.node.account_counts.toString(), "【", "人】", "【0人】"))
                helper.itemView.setOnClickListener {
                    if (callback != null) {
                        callback!!.onChildClick(item, helper.adapterPosition)
                    }
                }

                // Same selection handling as for parent rows, applied to the child row's own
                // views.
                if (type == 1) {
                    itemView.isSelected = item.node.checked
                    helper.setGone(R.id.tvCount, false)
                    val tvName = helper.getView<TextView>(R.id.tvName)
                    tvName.isSelected = item.node.checked
                }
                if (type == 2 && item.node.checked_counts > 0) {
                    helper.setText(R.id.tvCount, StringUtil.matcherKeyword(item.node.checked_counts.toString() + "人", "【" + item.node.checked_counts + "人/" + item.node.account_counts + "人】", itemView.context.resources.getColor(R.color.color_theme)))
                }
            }
        }
    }

    /**
     * Receives the bound entity and its adapter position at the moment of the click.
     */
    interface OnChildClickListener {
        fun onChildClick(org: OrgEntity, position: Int)
    }


}
