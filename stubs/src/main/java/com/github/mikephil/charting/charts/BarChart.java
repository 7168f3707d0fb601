/* Stand-in for MPAndroidChart 3.1 (not served here): BarChart, draws each BarDataSet as plain bars, side by side
 * within a group once groupBars has been called. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean grouped;
    private float groupFromX;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Keeps the grouping: the bars of entry x = i sit in the i-th group starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // These values are only kept for drawing; MPAndroidChart's groupBars moves the entries' x
        // values, but here BarEntry.getX keeps its original value.
        this.grouped = true;
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        float groupWidth = mData.getGroupWidth(groupSpace, barSpace);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            BarDataSet set = mData.getDataSetByIndex(j);
            List<GradientColor> gradients = set.getGradientColors();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = grouped
                        ? groupFromX + e.getX() * groupWidth + groupSpace / 2f + j * (barWidth + barSpace) + barSpace / 2f
                        : e.getX() - barWidth / 2f;
                float[] pts = {left, e.getY(), left + barWidth, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                // Only the start color of a gradient is used, while MPAndroidChart fills the bar
                // with a linear gradient from its start to its end color; values, shadows and
                // highlights are not drawn.
                mRenderPaint.setColor(gradients == null || gradients.isEmpty()
                        ? set.getColor() : gradients.get(i % gradients.size()).getStartColor());
                canvas.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mRenderPaint);
            }
        }
    }
}
