package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Shows a score as stars; star is the score shown.
 */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatRatingBar(context, attrs) {

    var star: Float
        get() = rating
        set(value) {
            rating = value
        }
}
