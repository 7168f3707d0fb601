/*
 * Fills in the search layer's views when the AnyLayer binds its content. bindData first stores the
 * layer's views on the SearchLayer, then adjusts the toolbar's top margin, attaches listeners,
 * optionally focuses the input, and finally initialises the list and the keyword flow layout.
 */
package com.zenvevel.common.widget.searchview

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.zenvevel.common.R
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.utils.DeviceUtils

import per.goweii.anylayer.Layer

class SearchLayerBinder<T, A> constructor(private val searchLayer: SearchLayer<T, A>) : Layer.DataBinder {

    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.toolbar_title).text = searchLayer.title
        // These view fields must be assigned first, because the listener setup and the two init
        // calls at the end read them from searchLayer.
        searchLayer.listView = layer.getView<RefreshRecyclerView>(R.id.searchListView)
        searchLayer.tvContent = layer.getView<EditText>(R.id.tvSearch)
        searchLayer.flowTvLayout = layer.getView<FlowTvLayout>(R.id.flowLayout)
        searchLayer.keywordLayout = layer.getView<View>(R.id.keywordLayout)
        searchLayer.loadingView = layer.getView<ProgressBar>(R.id.loadingView)

        //设置toolbar的marginTop为状态栏高度
        if (Constans.status_bar_height > searchLayer.context.resources.getDimensionPixelSize(R.dimen.dm_status_height)) {
            val toolBar = layer.getView<View>(R.id.toolbar)
            // The margin is only pushed down when the toolbar currently sits above the status bar
            // line; its bottom margin is set to 0.
            if (toolBar != null && toolBar.top < Constans.status_bar_height) {
                DeviceUtil.setMargins(toolBar, toolBar.left, Constans.status_bar_height, toolBar.right, 0)
            }
        }

        // Both buttons share the same listener, the SearchLayer itself.
        layer.getView<View>(R.id.btnSearch).setOnClickListener(searchLayer)
        layer.getView<View>(R.id.btnClear).setOnClickListener(searchLayer)
        // The editor action listener receives this binder rather than the layer.
        searchLayer.tvContent.setOnEditorActionListener(SearchLayerEditorActionListener(this@SearchLayerBinder))

        // With autoFocus set, the input takes focus and the soft keyboard opens as soon as the
        // layer is bound.
        if (searchLayer.autoFocus) {
            searchLayer.tvContent.requestFocus()
            DeviceUtils.showSoftKeyboard(searchLayer.context, searchLayer.tvContent)
        }
        searchLayer.initListView()
        searchLayer.initFlowLayout()
    }

}
