/*
 * Runs a form for recording one settlement measurement at a monitoring point and submits it
 * through the presenter. Choosing a unit project, or editing the point number or mileage, leads to
 * queryPointHistory(), which asks the presenter for the initial altitude, the initial test time
 * and the last altitude. The update* callbacks write those results into the fields. Field watchers
 * and date picks then recompute this settlement, cumulative settlement, time interval and
 * deformation rate. submit() checks the fields in a fixed order, uploads the displayed values, and
 * uploadSuccess() posts an event and closes the screen.
 */
package com.zenvevel.measure.mvp.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.measure.EventBusTags
import com.zenvevel.measure.R
import com.zenvevel.measure.di.component.DaggerMeasureAddComponent
import com.zenvevel.measure.di.module.MeasureAddModule
import com.zenvevel.measure.entity.FirstElevationE
import com.zenvevel.measure.entity.InitialTestTimeE
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureAddContract
import com.zenvevel.measure.mvp.presenter.MeasureAddPresenter
import com.zenvevel.measure.mvp.ui.widget.MeasureInputFilter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.measure_activity_measure_add.*
import org.simple.eventbus.EventBus
import java.util.Locale

class MeasureAddActivity : IBaseActivity<MeasureAddPresenter>(), MeasureAddContract.View {

    /**
     * Id of the chosen unit project, 0 until one is picked; it is passed to every history query
     * and to the upload.
     */
    private var unitProjectId = 0
    /**
     * Index into the presenter's point list; the point dialog sets it, as does a typed number
     * matching an entry in btnClick, and it picks which mileage list is shown.
     */
    private var pointNumberPosition = 0
    /**
     * Index of the last point picked in the dialog, -1 before any pick; picking the same index
     * again changes nothing, so the mileage already entered is kept.
     */
    private var preNumberPosition = -1
    private var preMileagePosition = -1
    /**
     * Starts false, so submit() requires all elevation and interval fields until a last-altitude
     * query returns an empty list.
     */
    private var isFirstTime = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the component with a module given this view and injects into this activity, which
        // supplies the presenter used throughout.
        DaggerMeasureAddComponent.builder()
            .appComponent(appComponent)
            .measureAddModule(MeasureAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.measure_activity_measure_add

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)

        setTitle(getString(R.string.measure_monitoring_measurement_add))
        // The measure time defaults to today, while the initial test time waits for the history
        // query or the picker.
        tvMeasureTime.text = TimeUtil.getToday()

        btnRight.setOnClickListener { submit() }

        //监听输入
        etPointNum.addTextChangedListener(object : TextWatcher{
            // Debounce: each keystroke drops the pending msgQueryHistory message and re-posts it, so
            // queryPointHistory() runs only after 500 ms without typing in either point field.
            override fun afterTextChanged(s: Editable?) {
                if(mHandler.hasMessages(msgQueryHistory)){
                    mHandler.removeMessages(msgQueryHistory)
                }
                mHandler.sendEmptyMessageDelayed(msgQueryHistory, interval)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        etPointMileage.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(mHandler.hasMessages(msgQueryHistory)){
                    mHandler.removeMessages(msgQueryHistory)
                }
                mHandler.sendEmptyMessageDelayed(msgQueryHistory, interval)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        etFirstElevation.filters = arrayOf(MeasureInputFilter())
        etLastElevation.filters = arrayOf(MeasureInputFilter())
        etThisElevation.filters = arrayOf(MeasureInputFilter())

        etLastElevation.addTextChangedListener(object : TextWatcher{
            // Setting this field from code (queryPointHistory() clearing it, updateLastAltitude() filling
            // it) also lands here, so settlement is recomputed 500 ms after the fetched last
            // elevation arrives.
            override fun afterTextChanged(s: Editable?) {
                if(mHandler.hasMessages(msgCalculate)){
                    mHandler.removeMessages(msgCalculate)
                }
                mHandler.sendEmptyMessageDelayed(msgCalculate, interval)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // The same watcher serves the initial elevation, typed or fetched, so the cumulative
        // settlement and rate follow it too.
        etThisElevation.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(mHandler.hasMessages(msgCalculate)){
                    mHandler.removeMessages(msgCalculate)
                }
                mHandler.sendEmptyMessageDelayed(msgCalculate, interval)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }.also { etFirstElevation.addTextChangedListener(it) })
    }

    /**
     * The project and point lists load lazily: the first tap only starts the presenter query, and
     * the dialog opens from updateTunnelProject or updatePointNumber. Later taps open the dialog
     * directly.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvUnitProject -> {
                if (mPresenter?.getUnitProjectStrList().isNullOrEmpty()) {
                    mPresenter?.queryTunnelUnitProject()
                } else {
                    showUnitProjectDialog()
                }
            }
            R.id.rlSelectPointNum -> {
                if (mPresenter?.getPointStrList().isNullOrEmpty()) {
                    mPresenter?.queryPointNumber()
                } else {
                    showPointNumberDialog()
                }
            }
            R.id.rlSelectPointMileage -> {
                if(etPointNum.text.toString().isBlank()){
                    ToastUtil.show(this, getString(R.string.measure_prompt_4))
                    return
                }

                var findPoint = false

                // The typed number must equal some monitoring_identifier, and the last match wins;
                // for "P3" at index 2, pointNumberPosition becomes 2. With no presenter or list,
                // findPoint stays false.
                mPresenter?.getPointList()?.forEachIndexed { index, it ->
                    if(etPointNum.text.toString().trim() == it.monitoring_identifier){
                        pointNumberPosition = index
                        findPoint = true
                    }
                }

                if(!findPoint){
                    ToastUtil.show(this, getString(R.string.measure_prompt_5))
                    return
                }

                // A point with a null or empty mileage list gets a toast instead of an empty
                // dialog.
                if (mPresenter?.getPointMileageStrList(pointNumberPosition).isNullOrEmpty()) {
                    ToastUtil.show(this, getString(R.string.measure_prompt_3))
                } else {
                    showPointMileageDialog()
                }
            }
            R.id.tvMeasureTime -> {
                // Dates only; the picked text replaces the measure time and the interval and rate
                // are recomputed from it.
                DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(ints: IntArray?, strs: Array<out String>?, string: String) {
                        tvMeasureTime.text = string
                        calculateTimeInterval()
                    }

                }, needTime = false)
            }
            R.id.tvInitialTestTime -> {
                DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(ints: IntArray?, strs: Array<out String>?, string: String) {
                        tvInitialTestTime.text = string
                        calculateTimeInterval()
                    }

                }, needTime = false)
            }
        }
    }

    /**
     * Checks run top to bottom and the first failure shows its toast and stops, so only one
     * problem is reported per tap.
     */
    private fun submit() {
        //验证信息
        if (tvUnitProject.text.toString().isEmpty()) {
            ToastUtil.show(this, "请选择单位工程")
            return
        }
        if (etPointNum.text.toString().trim().isBlank()) {
            ToastUtil.show(this, "请选择或输入测点编号")
            return
        }
        if (etPointMileage.text.toString().trim().isBlank()) {
            ToastUtil.show(this, "请选择或输入测点里程")
            return
        }

        // For a first measurement, all four elevation and interval checks are skipped, so those
        // values may be uploaded blank.
        if (!isFirstTime) {
            if(etFirstElevation.text.toString().trim().isBlank()){
                ToastUtil.show(this, "请输入初始高程")
                return
            }

            if (etLastElevation.text.toString().trim().isBlank()) {
                ToastUtil.show(this, "请输入上次高程")
                return
            }

            if (etThisElevation.text.toString().trim().isBlank()) {
                ToastUtil.show(this, "请输入本次高程")
                return
            }

            if(etTimeInterval.text.toString().trim().isBlank()){
                ToastUtil.show(this, "请输入时间间隔")
                return
            }
        }

        if (tvMeasureTime.text.toString().isEmpty()) {
            ToastUtil.show(this, "请选择测量时间")
            return
        }
        if (tvInitialTestTime.text.toString().isEmpty()) {
            ToastUtil.show(this, "请选择初测时间")
            return
        }

        // On a first measurement, this elevation also serves as the initial altitude; otherwise
        // the initial elevation field is sent.
        val firstAltitude: String = if(isFirstTime) etThisElevation.text.toString().trim() else etFirstElevation.text.toString().trim()

        //提交
        mPresenter?.let {
            // Settlement, rate and cumulative values are sent as the displayed text, rounded to
            // one decimal or empty when they could not be computed.
            it.uploadTunnelMonitoring(
                unitProjectId,
                etPointNum.text.toString().trim(),
                etPointMileage.text.toString().trim(),
                firstAltitude,
                etLastElevation.text.toString().trim(),
                etThisElevation.text.toString().trim(),
                tvThisSettlement.text.toString(),
                etTimeInterval.text.toString().trim(),
                tvDeformationRate.text.toString(),
                tvCumulativeSettlement.text.toString(),
                tvMeasureTime.text.toString(),
                tvInitialTestTime.text.toString()
            )
        }
    }

    /**
     * The two what codes differ, so each debounce channel removes only its own pending message;
     * interval is the 500 ms delay both use.
     */
    private val msgQueryHistory = 100
    private val msgCalculate = 101
    private val interval = 500L
    /**
     * Both debounce channels share this handler: what == msgQueryHistory (point number or mileage edits)
     * refetches history, and any other what recomputes settlement. Built with the no-arg Handler
     * on the main thread, so callbacks run on the UI thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if(msg.what == msgQueryHistory){
                queryPointHistory()
            }else{
                calculateElevation()
            }
        }
    }

    /**
     * Returns quietly unless project, point number and mileage are all set. The fields that the
     * three queries refill are cleared first, so a point with no history shows no values left from
     * the previous point. Clearing the elevation fields also schedules a settlement recompute
     * through their watchers.
     */
    private fun queryPointHistory(){
        if(tvUnitProject.text.toString().isEmpty()) return

        if(etPointNum.text.toString().trim().isBlank()) return

        if(etPointMileage.text.toString().trim().isBlank()) return

        etFirstElevation.setText("")
        etLastElevation.setText("")
        tvInitialTestTime.text = ""
        etTimeInterval.setText("")
        // The three requests go out together, and their results arrive through
        // updateInitialAltitude, updateInitialTime and updateLastAltitude in whatever order the
        // presenter delivers them.
        mPresenter?.queryInitialAltitude(unitProjectId, etPointNum.text.toString().trim(), etPointMileage.text.toString().trim())
        mPresenter?.queryInitialTime(unitProjectId, etPointNum.text.toString().trim(), etPointMileage.text.toString().trim())
        mPresenter?.queryLastAltitude(unitProjectId, etPointNum.text.toString().trim(), etPointMileage.text.toString().trim())
    }

    /**
     * All outputs are cleared first, so any early return leaves them blank. Each later output also
     * needs the inputs of the earlier ones: the cumulative value needs the initial elevation, and
     * the rate needs a non-zero interval.
     */
    private fun calculateElevation(){
        //计算本次沉降及累计沉降
        tvThisSettlement.text = ""
        tvCumulativeSettlement.text = ""
        tvDeformationRate.text = ""

        if(etLastElevation.text.toString().trim().isBlank()) return

        if(etThisElevation.text.toString().trim().isBlank()) return

        //计算本次沉降（毫米）
        val thisSettlement = (etThisElevation.text.toString().trim().toFloat() - etLastElevation.text.toString().trim().toFloat()) * 1000
        tvThisSettlement.text = String.format(Locale.CHINA, "%.1f", thisSettlement)

        if(etFirstElevation.text.toString().trim().isBlank()) return

        // Initial 100.050 and this 100.012 give −38.0.
        val cumulativeSettlement = (etThisElevation.text.toString().trim().toFloat() - etFirstElevation.text.toString().trim().toFloat()) * 1000
        tvCumulativeSettlement.text = String.format(Locale.CHINA, "%.1f", cumulativeSettlement)

        if(etTimeInterval.text.toString().trim().isBlank()) return

        // A zero interval leaves the rate blank instead of dividing by zero.
        if(etTimeInterval.text.toString().trim().toFloat() == 0f) return

        // The unrounded cumulative value is used here, while calculateTimeInterval divides the
        // rounded displayed text; −38.0 over 10 days gives −3.8.
        val deformationRate = cumulativeSettlement/etTimeInterval.text.toString().trim().toFloat()
        tvDeformationRate.text = String.format(Locale.CHINA, "%.1f", deformationRate)
    }

    /**
     * Runs when either date changes, not from a watcher, because etTimeInterval has no listener.
     * Writing the interval here therefore does not trigger calculateElevation, so the rate is
     * recomputed here instead.
     */
    private fun calculateTimeInterval(){
        etTimeInterval.setText("")
        tvDeformationRate.text = ""

        if(tvMeasureTime.text.toString().isEmpty()) return
        if(tvInitialTestTime.text.toString().isEmpty()) return

        // This local interval shadows the 500 ms debounce field; it holds the day count TimeUtil
        // derives from the two date strings.
        val interval = TimeUtil.getDayDiff(tvMeasureTime.text.toString(), tvInitialTestTime.text.toString())

        //填写时间间隔
        etTimeInterval.setText(interval.toString())

        //计算变化速率
        if(tvCumulativeSettlement.text.toString().isEmpty()) return

        if(interval == 0) return

        // The cumulative text was formatted with Locale.CHINA, which uses "." as the decimal mark,
        // so toFloat reads it back.
        val deformationRate = tvCumulativeSettlement.text.toString().toFloat() / interval

        tvDeformationRate.text = String.format(Locale.CHINA, "%.1f", deformationRate)
    }

    /**
     * The list argument goes unused; the dialog reads the presenter's string list, which this load
     * has just filled.
     */
    override fun updatePointNumber(list: List<MeasurePointE>) {
        showPointNumberDialog()
    }

    override fun updateTunnelProject(list: List<TunnelUnitProjectE>) {
        showUnitProjectDialog()
    }

    /**
     * Setting the time alone would leave the interval stale, so it is recomputed at once.
     */
    override fun updateInitialTime(initialTestTimeE: InitialTestTimeE) {
        tvInitialTestTime.text = initialTestTimeE.monitoring_initial_time
        calculateTimeInterval()
    }

    /**
     * setText fires the shared elevation watcher, so the cumulative settlement follows 500 ms
     * later; the cursor moves to the end for further typing.
     */
    override fun updateInitialAltitude(firstElevationE: FirstElevationE) {
        etFirstElevation.setText(firstElevationE.monitoring_initial_altitude)
        etFirstElevation.setSelection(etFirstElevation.text.length)
    }

    /**
     * The first element's this-altitude becomes the last elevation.
     */
    override fun updateLastAltitude(list: List<TunnelMeasureE>) {
        if(list.isNotEmpty()){
            etLastElevation.setText(list[0].monitoring_this_altitude)
            etLastElevation.setSelection(etLastElevation.length())

            // Any previous record means this is not the first measurement; only no record at all
            // marks the first one, which relaxes validation in submit().
            isFirstTime = false

        }else{
            isFirstTime = true
        }
    }

    /**
     * Shows the success layer and posts 1 under UPDATE_MEASURE. After the 2000 delay given to
     * RxTimer, it dismisses the layer and finishes the activity.
     */
    override fun uploadSuccess() {
        val layer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        layer.show()
        EventBus.getDefault().post(1, EventBusTags.UPDATE_MEASURE)
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                this@MeasureAddActivity.finish()
            }
        })
    }

    private fun showUnitProjectDialog() {
        // With no presenter, the dialog opens with an empty list.
        DialogUtil.showSinglePickDialog(this,
                getString(R.string.measure_select_unit_project),
                mPresenter?.getUnitProjectStrList() ?: listOf(),
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        tvUnitProject.text = selStr
                        // Falls back to 0 when no presenter is attached. queryPointHistory() runs at once
                        // here since a project change needs no debounce.
                        unitProjectId = mPresenter?.getUnitProjectId(position) ?: 0
                        queryPointHistory()
                    }
                })
    }

    /**
     * Only opened after the point list was found non-empty or has just been loaded.
     */
    private fun showPointNumberDialog() {
        DialogUtil.showLandscapeSelectDialog(this,
                getString(R.string.measure_select_point_number),
                mPresenter?.getPointStrList()!!,
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        pointNumberPosition = position
                        // pointNumberPosition is already updated above, so a repeated pick still
                        // keeps the index current while leaving the fields alone.
                        if(preNumberPosition == pointNumberPosition) return

                        etPointNum.setText(selStr)

                        // Clearing the mileage fires the debounced history query, which returns
                        // early while the mileage is blank.
                        etPointMileage.setText("")

                        // With a new point, its mileage list is new, so no earlier mileage index
                        // should block a pick.
                        preMileagePosition = -1

                        preNumberPosition = pointNumberPosition
                    }
                })
    }

    private fun showPointMileageDialog() {
        DialogUtil.showLandscapeSelectDialog(this,
                getString(R.string.measure_select_point_mileage),
                mPresenter?.getPointMileageStrList(pointNumberPosition)!!,
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        // A repeated pick is ignored; a new one fires the mileage watcher, which
                        // schedules the history query.
                        if(preMileagePosition == position) return

                        etPointMileage.setText(selStr)

                        preMileagePosition = position
                    }
                })
    }

    override fun useEventBus(): Boolean = true

}
