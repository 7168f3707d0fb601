/* Stand-in for MPAndroidChart 3.1 (not served here): Transformer, turns chart values into pixels in the content area. */
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value range that fills the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns x/y value pairs into pixels in place; x is stretched by the zoom's x scale and shift. */
    public void pointValuesToPixel(float[] pts) {
        float scaleX = mViewPortHandler.getScaleX();
        float transX = mViewPortHandler.getTransX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = (pts[i] - xMin) / xRange * mViewPortHandler.contentWidth();
            pts[i] = mViewPortHandler.contentLeft() + x * scaleX + transX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - yMin) / yRange * mViewPortHandler.contentHeight();
        }
    }
}
