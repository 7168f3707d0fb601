/*
 * Chart marker showing the touched value: candle entries show their high with no decimals, others
 * show a label chosen by data set index over the y value.
 */
package com.zenvevel.material.mvp.ui.widgets

import android.content.Context
import android.widget.TextView
import com.zenvevel.material.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class BarChartMarkerView(context: Context, private val type: String) : MarkerView(context, R.layout.material_barchart_marker) {

    private var tvContent: TextView? = null

    init {
        tvContent = findViewById(R.id.tvValue)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e is CandleEntry) {
            tvContent!!.text = Utils.formatNumber(e.high, 0, true)
        } else {
            var des = ""
            if (highlight != null) {
                // Index 1 shows the constructor's type; 0 and every other index get fixed labels,
                // so data set order decides the label.
                when (highlight.dataSetIndex) {
                    0 -> des = "实际用量"
                    1 -> des = type
                    else -> des = "节超用量"
                }
            }

            tvContent!!.text = des + "\n" + e!!.y
        }

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally above the touched point.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
