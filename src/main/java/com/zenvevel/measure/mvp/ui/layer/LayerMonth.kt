/*
 * Shows a centered month picker for one year at a time, closable by an outside touch, the back key
 * or the close button. Its data binder sets the year to the current one and fills a four-column
 * grid through notifyData. A tap on a grid item calls the month listener and then dismisses the
 * dialog. The left arrow steps the year back with no lower bound, while the right arrow steps it
 * forward only up to the current year. Each step rebuilds the grid, which in the current year
 * lists only the months up to the present one.
 */
package com.zenvevel.measure.mvp.ui.layer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.measure.R
import com.zenvevel.measure.entity.MeasureMonthE
import com.zenvevel.measure.mvp.ui.adapter.AdapterMonth

import java.util.ArrayList
import java.util.Calendar

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 测量 月报表 Layer
 */
class LayerMonth(aty: FragmentActivity, private val listener: OnMonthClickListener) {
    private val layer: Layer
    private lateinit var tvYear: TextView
    /**
     * Year shown in the dialog and reported with a picked month; notifyData reads it to decide how
     * many months to list.
     */
    private var year = 0
    private var month = 1
    private lateinit var adapterMonth: AdapterMonth

    fun showMonthLayer() {
        this.layer.show()
    }

    init {
        val contentView = LayoutInflater.from(aty).inflate(R.layout.measure_dialog_monthly, null, false)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = (DeviceUtil.getScreenWidth(aty) * 0.6f).toInt()
        contentView.layoutParams = layoutParams
        layer = AnyLayer.dialog(aty)
                .contentView(contentView)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        val listView = layer.getView<RecyclerView>(R.id.listView)
                        tvYear = layer.getView(R.id.tvYear)
                        // Each bind starts again from the current year.
                        year = Calendar.getInstance().get(Calendar.YEAR)
                        tvYear.text = year.toString()
                        adapterMonth = AdapterMonth()
                        adapterMonth.setOnItemClickListener { _, _, position ->
                            listener.onMonthClick(year, position + 1)
                            layer.dismiss()
                        }
                        listView.layoutManager = GridLayoutManager(aty, 4)
                        listView.adapter = adapterMonth
                        notifyData()
                    }
                })
                .onClickToDismiss(R.id.btnClose)
                .onClick(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, view: View) {
                        when (view.id) {
                            R.id.btnLeft -> {
                                year -= 1
                                tvYear.text = year.toString()
                                notifyData()
                            }
                            R.id.btnRight -> {
                                // Stops at the current year, so later years are never shown.
                                if (year == Calendar.getInstance().get(Calendar.YEAR)) return
                                year += 1
                                tvYear.text = year.toString()
                                notifyData()
                            }
                        }
                    }
                }, R.id.btnLeft, R.id.btnRight)
    }

    interface OnMonthClickListener {
        fun onMonthClick(year: Int, month: Int)
    }

    private fun notifyData() {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, which matches the loop index i below.
        val month = now.get(Calendar.MONTH)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, this.year)
        // For the Gregorian calendar this is 11, so the loop covers indices 0 to 11, twelve
        // months.
        val months = calendar.getActualMaximum(Calendar.MONTH)

        val monthItems = ArrayList<MeasureMonthE>()
        // Example: in the current year with the present month at index 4, items are added for i =
        // 0 to 4 and the loop breaks at i = 5, leaving five items; a past year gets all twelve.
        for (i in 0..months) {
            // In the current year, only months up to the present one are listed
            if (this.year == year && i > month) break
            // Items hold no month number; the month comes from the item's position in the grid.
            monthItems.add(MeasureMonthE(false, 1, null))
            if (i == months) break
        }
        adapterMonth.setNewData(monthItems)
    }

}
