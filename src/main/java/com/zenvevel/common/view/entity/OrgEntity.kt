package com.zenvevel.common.view.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A unit of the organisation tree as the tree ops answer it: its node and its sub-units. A unit
 * with sub-units is a parent row (type 0) that expands to them, the others are child rows (type 1).
 */
data class OrgEntity(
    val node: Node,
    val children: List<OrgEntity>? = null
) : AbstractExpandableItem<OrgEntity>(), MultiItemEntity, Serializable {

    private var depth = 0

    override fun getLevel(): Int = depth

    override fun getItemType(): Int = if (children.isNullOrEmpty()) 1 else 0

    /**
     * Sets the depth of this unit (0 for a top unit) and of its sub-units, and hands the sub-units
     * to the adapter's expand.
     */
    fun initTree(level: Int = 0): OrgEntity {
        depth = level
        subItems = children
        children?.forEach { it.initTree(level + 1) }
        return this
    }
}
