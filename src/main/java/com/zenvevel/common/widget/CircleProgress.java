/*
 * Draws a progress ring filled clockwise from the top to a value kept within 0 to 100, with text
 * in its centre. setValue clamps and redraws, updateAnimator animates from 0 to a target through
 * setValue, and onDraw sizes the ring and text from the view's smaller side. The centre text is
 * chosen by getText from label, hint and value.
 */
package com.zenvevel.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a percentage (0-100), with a text in its middle: the percentage, or the hint
 * or label given.
 */
public class CircleProgress extends View {
    /**
     * Paints are reused on every draw; onDraw changes their colour, width and size each time.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private String hint = "";
    /**
     * Null until updateAnimator sets it; once set it wins over hint and value.
     */
    private String label;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Clamped to 0..100, e.g. 150 becomes 100 and -5 becomes 0, so the sweep never passes a
        // full circle.
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public String getText() {
        // Order: label, else the rounded value when hint is empty (42.6 shows "43%"), else the
        // hint.
        return label != null ? label : hint.isEmpty() ? Math.round(value) + "%" : hint;
    }

    /** Fills the ring up to value, showing label in the middle. */
    public void updateAnimator(float value, String label) {
        // The label is set before the animation starts, so it shows from the first frame on.
        this.label = label;
        // Always starts from 0, whatever value was shown before.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(1000);
        // Each frame goes through setValue, so the target is clamped and the view redrawn every
        // step.
        animator.addUpdateListener(a -> setValue((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the smaller side, e.g. 20 for a 200 by 300 view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        // Inset by the stroke so the thick arc lies within the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        // Grey full circle first, so the blue arc is drawn over it.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#1E88E5"));
        // -90 starts at the top; 3.6 degrees per percent, so 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, value * 3.6f, false, ringPaint);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 6f);
        // Text size is a sixth of the smaller side; a third of it is added to the baseline to
        // centre the text roughly.
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
