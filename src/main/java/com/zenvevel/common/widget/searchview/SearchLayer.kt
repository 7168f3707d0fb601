package com.zenvevel.common.widget.searchview

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.common.widget.RefreshRecyclerView

/**
 * A search screen over a layer: its views are bound by SearchLayerBinder, then the subclass fills
 * the result list and the keyword flow and handles the search and clear buttons.
 */
abstract class SearchLayer<T, A>(val context: Context, val title: String, val autoFocus: Boolean) : View.OnClickListener {
    lateinit var listView: RefreshRecyclerView
    lateinit var tvContent: EditText
    lateinit var flowTvLayout: FlowTvLayout
    lateinit var keywordLayout: View
    lateinit var loadingView: ProgressBar

    abstract fun initListView()

    abstract fun initFlowLayout()

}
