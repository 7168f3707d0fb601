/*
 * Draws x axis labels on several lines: it replaces the chart library's single-line drawLabel,
 * splitting each label at "\n" and drawing each part one text height below the last. The rest of
 * the axis drawing is the base renderer's.
 */
package com.zenvevel.common.widget

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * An x axis renderer that draws each label on as many lines as it has "\n"-separated parts.
 */
class CustomXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        // Line i is drawn i text heights lower with the same anchor and angle; "Mar\n2024" puts
        // "2024" one line under "Mar".
        formattedLabel.split("\n").forEachIndexed { index, line ->
            Utils.drawXAxisValue(c, line, x, y + index * mAxisLabelPaint.textSize, mAxisLabelPaint, anchor, angleDegrees)
        }
    }
}
