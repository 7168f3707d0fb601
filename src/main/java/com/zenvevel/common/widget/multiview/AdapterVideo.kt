package com.zenvevel.common.widget.multiview

import android.content.Intent
import android.net.Uri
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

/**
 * The videos of a record, one row each, shown by a VideoListView: a tap plays the video.
 */
class AdapterVideo : BaseAdapter<String>(R.layout.item_video) {

    init {
        setOnItemClickListener { _, view, position ->
            view.context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(data[position]), "video/*"))
        }
    }

    fun notifyData(list: ArrayList<String>) {
        setNewData(list)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvVideoName, Uri.parse(item).lastPathSegment ?: item)
    }
}
