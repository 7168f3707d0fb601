/*
 * Clips drawing to the largest centred circle, then lets the image view draw inside it; one path
 * is reset and reused each frame.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image shown in a circle (avatars).
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        // A 200×100 view gets a circle of radius 50 centred at (100, 50).
        clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
