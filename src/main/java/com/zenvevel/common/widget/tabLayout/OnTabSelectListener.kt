package com.zenvevel.common.widget.tabLayout

/**
 * Told when a tab of a SlidingTabLayout is tapped: a new tab, or the one already selected.
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
