/*
 * Marker for the chart library: it shows a text of the gas name, the highlighted value with its
 * unit, and a second line from a CallBack for the entry's index. The chart calls refreshContent to
 * fill and size the view, then draw with the point's position, which draws the view translated
 * there.
 */
package com.zenvevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Marker of a one-gas line chart: the gas, the highlighted value with its unit, and the text the
 * callback gives for the highlighted index.
 */
public class MyMarkerView extends RelativeLayout implements IMarker {

    private TextView tvContent;
    /**
     * Starts at (0,0) and no method here changes it, so the marker is drawn with its top-left at
     * the point.
     */
    private MPPointF mOffset = new MPPointF();
    /**
     * Held weakly so the marker does not keep the chart alive.
     */
    private WeakReference<Chart> mWeakChart;
    private CallBack callBack;
    private String gas;
    private String unit;

    public MyMarkerView(Context context, String gas, String unit) {
        super(context);
        this.gas = gas;
        this.unit = unit;
        tvContent = new TextView(context);
        addView(tvContent);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        // null until setChartView is called or after the chart is gone.
        return mWeakChart == null ? null : mWeakChart.get();
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's x is its index in the caller's list, so the callback reads the same record.
        String content = callBack == null ? "" : callBack.getShowContent((int) e.getX());
        // E.g. gas "CO", y 12.5, unit "ppm" gives "CO: 12.5ppm", then the callback's text on the
        // next line; a null unit adds nothing.
        tvContent.setText(gas + ": " + e.getY() + (unit == null ? "" : unit) + "\n" + content);
        // Measured with no limits so the text takes its natural size, then laid out at the origin;
        // draw needs these bounds.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Save and restore keep the translation from affecting what the chart draws afterwards.
        int saveId = canvas.save();
        canvas.translate(posX + mOffset.x, posY + mOffset.y);
        // This is View.draw(Canvas), the one-argument overload, not a call back into this method.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public interface CallBack {
        String getShowContent(int index);
    }
}
