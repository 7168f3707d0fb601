package com.zenvevel.common.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * List adapter of every screen: one row layout, rows bound in convert.
 */
abstract class BaseAdapter<T>(layoutResId: Int, data: List<T>? = null) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    /** The search keyword a row highlights, if any. */
    var keyword: String? = null
}
