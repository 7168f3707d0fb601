/* Stand-in for MPAndroidChart 3.1 (not served here): ViewPortHandler, the chart's content area and its zoom matrix. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    /** Sets the chart size; the content area keeps a fixed margin for the axis labels. */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(Math.min(40f, width), Math.min(20f, height),
                Math.max(width - 20f, 0f), Math.max(height - 40f, 0f));
    }

    /** Replaces the zoom matrix with newMatrix and redraws the chart when asked to. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        return matrixValue(Matrix.MSCALE_X);
    }

    public float getScaleY() {
        return matrixValue(Matrix.MSCALE_Y);
    }

    public float getTransX() {
        return matrixValue(Matrix.MTRANS_X);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    private float matrixValue(int index) {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[index];
    }
}
