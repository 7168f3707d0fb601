package com.zenvevel.material.mvp.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * The bar chart of the material comparison screen.
 */
class MyBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarChart(context, attrs, defStyle)
