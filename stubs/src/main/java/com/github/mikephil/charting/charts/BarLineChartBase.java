/* Stand-in for MPAndroidChart 3.1 (not served here): BarLineChartBase, a chart with left/right y axes, limit lines,
 * zoom/drag flags and an x axis renderer; draws the axis lines, limit lines and data plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean dragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    /** Kotlin's {@code isScaleEnabled = false} (safe MonthlyStatisticsActivity) needs this getter. */
    public boolean isScaleEnabled() {
        return scaleXEnabled && scaleYEnabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        // This only redraws, while MPAndroidChart also recomputes axis ranges and offsets here.
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - mXAxis.getSpaceMin();
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        // Both transformers use the left axis range, so settings on mAxisRight change nothing;
        // MPAndroidChart scales each axis from its own range and draws both axes with their grid
        // lines and labels, of which this stub draws only the left axis line.
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setStrokeWidth(1f);
            mRenderPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mRenderPaint);
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float[] pt = {xMin, line.getLimit()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(line.getLineColor());
            mRenderPaint.setStrokeWidth(line.getLineWidth());
            mRenderPaint.setPathEffect(line.getDashPathEffect());
            // Only the line is drawn; the limit line's label is not drawn, unlike MPAndroidChart.
            canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mRenderPaint);
        }
        mRenderPaint.setPathEffect(null);
        drawData(canvas);
        mXAxisRenderer.renderAxis(canvas, xMin, xMax);
    }

    /** Draws the data sets with mLeftAxisTransformer, which is ready when this is called. */
    protected abstract void drawData(Canvas canvas);
}
