/* Stand-in for MPAndroidChart 3.1 (not served here): XAxisRenderer, draws the x axis line and labels plainly. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Draws the axis line and one label per step from min to max along the bottom of the content. */
    public void renderAxis(Canvas c, float min, float max) {
        // MPAndroidChart has no renderAxis; computeAxis, renderAxisLine and renderAxisLabels do
        // this there.
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Labels always go below the content here; MPAndroidChart places them by axis position.
        float y = mViewPortHandler.contentBottom();
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        int count = Math.max(mXAxis.getLabelCount(), 2);
        // Granularity floors the step even when disabled, and the step is never rounded, unlike
        // MPAndroidChart.
        float step = Math.max((max - min) / (count - 1), mXAxis.getGranularity());
        if (step <= 0f) {
            step = 1f;
        }
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        float[] pt = new float[2];
        for (int i = 0; min + i * step <= max; i++) {
            float value = min + i * step;
            pt[0] = value + shift;
            pt[1] = 0f;
            mTrans.pointValuesToPixel(pt);
            String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            drawLabel(c, label, pt[0], y + mXAxis.getYOffset(), anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
