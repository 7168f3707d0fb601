package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A list that is pulled down to reload and asks for the next page when its end shows, scrolled to or not.
 * The first page loads when the list is set up.
 */
class RefreshRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val refreshLayout = SwipeRefreshLayout(context)
    val recyclerView = RecyclerView(context)
    private var adapter: BaseQuickAdapter<*, *>? = null
    private var onRefreshCallBack: OnRefreshCallBack? = null
    private var onLoadMoreCallBack: OnLoadMoreCallBack? = null
    private var isLoadMore = true
    private var loadingMore = false
    private var noMore = false

    init {
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.setOnRefreshListener { refresh() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val last = (rv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                // dy is 0 after a layout: a shown page whose last row is already visible asks for the next one.
                if (dy >= 0 && adapter?.data?.isNotEmpty() == true && last >= rv.adapter!!.itemCount - 1) loadMore()
            }
        })
    }

    fun init(
        layoutManager: RecyclerView.LayoutManager,
        adapter: BaseQuickAdapter<*, *>,
        onRefreshCallBack: OnRefreshCallBack? = null,
        onLoadMoreCallBack: OnLoadMoreCallBack? = null,
        isLoadMore: Boolean = true,
        onItemClickCallBack: OnItemClickCallBack? = null,
        onItemChildClickCallBack: OnItemChildClickCallBack? = null
    ) {
        this.adapter = adapter
        this.onRefreshCallBack = onRefreshCallBack
        this.onLoadMoreCallBack = onLoadMoreCallBack
        this.isLoadMore = isLoadMore
        onItemClickCallBack?.let { callBack -> adapter.setOnItemClickListener { _, _, position -> callBack.onItemClick(position) } }
        onItemChildClickCallBack?.let { callBack -> adapter.setOnItemChildClickListener { _, view, position -> callBack.onItemChildClick(position, view.id) } }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        refreshLayout.isEnabled = onRefreshCallBack != null
        refresh()
    }

    /** Reloads from the first page. */
    fun refresh() {
        loadingMore = false
        noMore = false
        refreshLayout.isRefreshing = onRefreshCallBack != null
        onRefreshCallBack?.onRefresh()
    }

    /** Asks for the next page, unless one is loading or there is none. */
    fun loadMore() {
        if (!isLoadMore || loadingMore || noMore || refreshLayout.isRefreshing) return
        val callBack = onLoadMoreCallBack ?: return
        loadingMore = true
        callBack.onLoadMore()
    }

    /** Shows a loaded page: the first replaces the list, a next one is added to its end. */
    @Suppress("UNCHECKED_CAST")
    fun notifyData(list: List<*>?) {
        val adapter = adapter as BaseQuickAdapter<Any?, *>
        if (loadingMore) adapter.addData(list.orEmpty()) else adapter.setNewData(list.orEmpty().toMutableList())
        stop()
    }

    /** The last page is shown. */
    fun setNoMore() {
        noMore = true
        stop()
    }

    fun loadFail() {
        stop()
    }

    private fun stop() {
        loadingMore = false
        refreshLayout.isRefreshing = false
    }

    interface OnRefreshCallBack {
        fun onRefresh()
    }

    interface OnLoadMoreCallBack {
        fun onLoadMore()
    }

    interface OnItemClickCallBack {
        fun onItemClick(position: Int)
    }

    /** Shows the refreshing state and reloads from the first page. */
    fun forceRefresh() {
        recyclerView.scrollToPosition(0)
        refresh()
    }

    interface OnItemChildClickCallBack {
        fun onItemChildClick(position: Int, clickId: Int)
    }
}
