package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * A temporary building's map label: its name on a colour of its type.
 */
class TempBuildingMarkerView(context: Context, type: Int, name: String) : TextView(context) {

    init {
        text = name
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(12, 6, 12, 6)
        val colors = intArrayOf(Color.parseColor("#00897B"), Color.parseColor("#1E88E5"), Color.parseColor("#FB8C00"))
        setBackgroundColor(colors[Math.floorMod(type, colors.size)])
    }
}
