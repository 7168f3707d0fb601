/*
 * Lets the user pick a date or a date range on the calendar view and returns it to the caller. The
 * right-hand button calls btnClick, which checks that a choice type is set. It then puts the start
 * and end dates in the "data" extra as a Pair, sets RESULT_OK and finishes.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenvevel.common.R
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.util.ToastUtil

import kotlinx.android.synthetic.main.activity_date_choose.*

class DateChooseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_choose)
        StatusBarUtil.setStatusBarTransparent(this)
        title = ""
        findViewById<TextView>(R.id.btnRight).text = getString(R.string.determine)
    }

    fun btnClick(v: View) {
        backWithData()
    }

    // 1: single date, 2: date range
    private fun getChooseDate(): Pair<String, String>?  {
        // Type 1 repeats startDate as both ends, so the caller always reads a two-value Pair; for
        // example, choosing only the 5th gives (5th, 5th).
        return when (calendar.chooseType) {
            1 ->
                Pair(calendar.startDate, calendar.startDate)
            2 ->
                Pair(calendar.startDate, calendar.endDate)
            else -> null
        }
    }

    private fun check(): Boolean {
        // Type 0 means nothing has been chosen yet: the user gets a toast and stays on the screen
        // with no result set.
        if (calendar.chooseType == 0) {
            ToastUtil.show(baseContext, resources.getString(R.string.range_date_tip))
            return false
        }
        return true
    }

    private fun getBackIntent(): Intent {
        val intent = Intent()
        // Any chooseType other than 0, 1 or 2 passes check but puts null under "data".
        intent.putExtra("data", getChooseDate())
        return intent
    }


    private fun backWithData() {
        if (!check()) return
        setResult(RESULT_OK, getBackIntent())
        finish()
    }

}
