package com.zenvevel.common.widget.multiview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of videos: the rows of the AdapterVideo it is given.
 */
class VideoListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun setData(adapter: AdapterVideo) {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
}
