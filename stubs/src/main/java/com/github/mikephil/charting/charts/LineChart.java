/* Stand-in for MPAndroidChart 3.1 (not served here): LineChart, draws each LineDataSet as a plain polyline. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Each set is drawn as straight segments through the left-axis transformer in this stub.
        // MPAndroidChart also honours the set's mode (stepped or bezier), its fill and its axis
        // dependency.
        for (LineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i * 2] = e.getX();
                pts[i * 2 + 1] = e.getY();
            }
            mLeftAxisTransformer.pointValuesToPixel(pts);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 0; i + 3 < pts.length; i += 2) {
                canvas.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(0));
                for (int i = 0; i + 1 < pts.length; i += 2) {
                    canvas.drawCircle(pts[i], pts[i + 1], 4f, mRenderPaint);
                }
            }
        }
    }
}
