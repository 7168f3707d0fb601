/*
 * Chart marker that, when a point is highlighted, shows the y values of the first four line data
 * sets at that point's index in four text views and draws itself beside the point. The chart calls
 * refreshContent first, which fills the texts and re-measures the view, and then draw, which asks
 * getOffsetForDrawingAtPoint for an offset clamped to the chart bounds and paints the view there.
 * The chart is held through a weak reference set by setChartView; while it is unset or cleared,
 * the texts stay unchanged and offsets are clamped only against the top and left edges.
 */
package com.zenvevel.measure.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevel.measure.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Custom MarkerView showing the values of the four line data sets at the highlighted index.
 */
public class MeasureMarkerView extends RelativeLayout implements IMarker {

    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;
    /**
     * Base offset from the highlight point to the marker's top-left corner; getOffset hands out
     * this same object.
     */
    private MPPointF mOffset;
    /**
     * Scratch result reused by every getOffsetForDrawingAtPoint call, so a returned offset is
     * overwritten by the next call.
     */
    private MPPointF mOffset2 = new MPPointF();
    /**
     * Weak, so the marker does not keep the chart reachable; getChartView yields null once the
     * reference is cleared or if it was never set.
     */
    private WeakReference<Chart> mWeakChart;
    private Paint paint;
    private Path path;

    public MeasureMarkerView(Context context) {
        this(context, null);
    }

    public MeasureMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化视图
        setupLayoutResource();
        tvContent1 = findViewById(R.id.tvContent1);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent3 = findViewById(R.id.tvContent3);
        tvContent4 = findViewById(R.id.tvContent4);
        mOffset = new MPPointF(-50, -getMeasuredHeight());
    }

    /**
     * 设置MarkerView的视图内容
     */
    private void setupLayoutResource() {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so the calls below size and place the marker.
        View inflated = LayoutInflater.from(getContext()).inflate(R.layout.measure_layout_chart_marker, this);
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED lets the content take its natural size, which layout then
        // applies at the origin.
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /**
     * 设置MarkerView的偏移，为null时使用零偏移
     *
     * @param offset  偏移
     */
    public void setOffset(MPPointF offset) {
        // Keeps the given object rather than a copy; null falls back to a zero offset, so later
        // reads of x and y always find an object.
        mOffset = offset;
        if (mOffset == null) {
            mOffset = new MPPointF();
        }
    }

    /**
     * 设置MarkerView的偏移
     *
     * @param offsetX x
     * @param offsetY y
     */
    public void setOffset(float offsetX, float offsetY) {
        // Writes into the current offset object, so an MPPointF passed earlier to setOffset
        // changes as well.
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

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // Copies the base offset into the scratch point, so clamping never alters the base.
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Example: posX 10 with an x offset of -50 would start at -40, so x becomes -10 and the
        // marker touches the left edge; posX 450 with width 120 in a 500-wide chart reaches 520,
        // so x becomes -70 and the marker spans 380 to 500.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        // The same clamping applies vertically; when the top check applies, the bottom is not
        // checked.
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }
        return mOffset2;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart != null) {
            // Expects the chart to hold LineData with at least four LineDataSet members, since the
            // casts and index lookups rely on it.
            LineData lineData = (LineData) chart.getData();
            LineDataSet lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0);
            LineDataSet lineDataSet2 = (LineDataSet) lineData.getDataSetByIndex(1);
            LineDataSet lineDataSet3 = (LineDataSet) lineData.getDataSetByIndex(2);
            LineDataSet lineDataSet4 = (LineDataSet) lineData.getDataSetByIndex(3);
            int index = 0;
            // Finds the highlighted entry's position within its own data set; for any other data
            // set index, position 0 is used.
            switch (highlight.getDataSetIndex()) {
                case 0:
                    index = lineDataSet1.getEntryIndex(e);
                    break;
                case 1:
                    index = lineDataSet2.getEntryIndex(e);
                    break;
                case 2:
                    index = lineDataSet3.getEntryIndex(e);
                    break;
                case 3:
                    index = lineDataSet4.getEntryIndex(e);
                    break;
            }
            // The same position is read from all four sets, so they must line up point by point;
            // highlighting position 5 in set 2 shows position 5 of sets 1 to 4.
            Entry entry1 = lineDataSet1.getEntryForIndex(index);
            Entry entry2 = lineDataSet2.getEntryForIndex(index);
            Entry entry3 = lineDataSet3.getEntryForIndex(index);
            Entry entry4 = lineDataSet4.getEntryForIndex(index);

            // Values appear in Java's default float formatting, such as 12.5.
            tvContent1.setText(entry1.getY() + "");
            tvContent2.setText(entry2.getY() + "");
            tvContent3.setText(entry3.getY() + "");
            tvContent4.setText(entry4.getY() + "");
        }
        // 必须更新布局以显示MarkerView
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Restoring to this save count undoes the translation, so the chart's later drawing is not
        // shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // This is the View draw, which paints the laid-out content at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private Path getAngle() {
        if (path == null) {
            path = new Path();
            path.moveTo(0, 0);
            path.lineTo(-20, -20);
            path.lineTo(20, -20);
            path.close();
        }
        return path;
    }

    public interface CallBack {
        String getShowContent(int value);
    }
}
