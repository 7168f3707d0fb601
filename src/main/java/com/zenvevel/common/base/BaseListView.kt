package com.zenvevel.common.base

/**
 * View of a screen with a paged list: told when a page loaded and when loading it failed.
 */
interface BaseListView : BaseView {

    fun loadListData()

    fun loadListError()
}
