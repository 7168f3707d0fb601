/*
 * Maps chart values to text labels by truncating the value to a list index, returning an empty
 * string outside the list; all four overrides share the same check.
 */
package com.zenvevel.material.mvp.ui.widgets

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class StringAxisValueFormatter(val labels: List<String>) : ValueFormatter() {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // With 3 labels, 1.9 truncates to labels[1], 2.0 gives labels[2], and 2.5 or -0.1 give an
        // empty string; an empty list always yields an empty string.
        return if (value < 0 || value > labels.size - 1) {
            ""
        } else labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        return if (value < 0 || value > labels.size - 1) {
            ""
        } else labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float): String {
        return if (value < 0 || value > labels.size - 1) {
            ""
        } else labels[value.toInt()]
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return if (value < 0 || value > labels.size - 1) {
            ""
        } else labels[value.toInt()]
    }
}
