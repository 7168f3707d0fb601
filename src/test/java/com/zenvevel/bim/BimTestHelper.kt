package com.zenvevel.bim

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared by the BIM tests: a list's row as the user sees it.
 */
object BimTestHelper {

    /** The row at position, after laying the list out as on a screen. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
