/* Stand-in for MPAndroidChart 3.1 (not served here): Chart, a plain View that keeps its data, x axis, legend,
 * description and marker, draws the no-data text when it has nothing to show and reports single taps. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected IMarker mMarker;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private String noDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartGestureListener gestureListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public abstract void notifyDataSetChanged();

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    /** Kotlin's {@code isTouchEnabled = true} (material MaterialChartActivity) needs this getter. */
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The legend, description and marker are kept but never drawn here, unlike MPAndroidChart,
        // which draws them over the data.
        if (!isEmpty()) {
            drawChart(canvas);
        } else if (!TextUtils.isEmpty(noDataText)) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    /** Draws the data; called only when there are entries. */
    protected abstract void drawChart(Canvas canvas);

    /** A finished touch counts as a single tap for the gesture listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap, even one that ends a drag. MPAndroidChart tells taps,
        // drags and zooms apart, calls onChartGestureStart and highlights the tapped value, and
        // none of that happens here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && gestureListener != null) {
            gestureListener.onChartSingleTapped(event);
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        return true;
    }
}
