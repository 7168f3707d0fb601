/* Stand-in for MPAndroidChart 3.1 (not served here): MarkerView, a layout inflated into a RelativeLayout and drawn as a chart marker. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {

    private MPPointF mOffset = new MPPointF();
    private final MPPointF mOffsetForDrawing = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setOffset(MPPointF offset) {
        mOffset = offset == null ? new MPPointF() : offset;
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    /** The offset, moved so that the marker stays inside the chart. */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffsetForDrawing.x = offset.x;
        mOffsetForDrawing.y = offset.y;
        Chart chart = getChartView();
        if (posX + mOffsetForDrawing.x < 0) {
            mOffsetForDrawing.x = -posX;
        } else if (chart != null && posX + getWidth() + mOffsetForDrawing.x > chart.getWidth()) {
            mOffsetForDrawing.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + mOffsetForDrawing.y < 0) {
            mOffsetForDrawing.y = -posY;
        } else if (chart != null && posY + getHeight() + mOffsetForDrawing.y > chart.getHeight()) {
            mOffsetForDrawing.y = chart.getHeight() - posY - getHeight();
        }
        return mOffsetForDrawing;
    }

    /** Subclasses set their texts first, then call this to re-measure the marker. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
