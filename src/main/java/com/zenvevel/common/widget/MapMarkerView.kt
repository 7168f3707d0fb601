package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * A map marker's label: the unit's name on a colour of its type, darker when selected.
 */
class MapMarkerView(context: Context, type: Int, name: String, selected: Boolean) : TextView(context) {

    init {
        text = name
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(12, 6, 12, 6)
        val colors = intArrayOf(Color.parseColor("#1E88E5"), Color.parseColor("#43A047"), Color.parseColor("#FB8C00"), Color.parseColor("#8E24AA"))
        val color = colors[Math.floorMod(type, colors.size)]
        setBackgroundColor(if (selected) Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2) else color)
    }
}
