/*
 * This activity reports a new day of tunnel build progress for a sub-unit, or edits an existing
 * one. With pageType 1 it loads the saved daily record and then the build parts; otherwise it
 * loads parts and materials for the date passed in the intent. The presenter's results arrive
 * through the update* overrides. These fill a LinearLayout of ItemDailyProgress rows, one per
 * build part, and a RecyclerView of rock-change rows. The fields curPosition, stakeTag, mIndex and
 * rockLevelTag say which row and field a pending picker or keyboard result is written to, so they
 * must be set before the dialog opens or the query is sent.
 */
package com.zenvevel.log.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.layer.LayerKeyboard
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerReportProgressComponent
import com.zenvevel.log.di.module.ReportProgressModule
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LiningTypeE
import com.zenvevel.log.entity.LogReportEvent
import com.zenvevel.log.entity.MaterialListE
import com.zenvevel.log.entity.NewStakeInfoE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.entity.RockAlter
import com.zenvevel.log.entity.RockLevelE
import com.zenvevel.log.entity.ShouldBuildPart
import com.zenvevel.log.entity.SupportMethodE
import com.zenvevel.log.mvp.contract.ReportProgressContract
import com.zenvevel.log.mvp.presenter.ReportProgressPresenter
import com.zenvevel.log.mvp.ui.adapter.AdapterReportProgress
import com.zenvevel.log.mvp.ui.adapter.AdapterReportRockChange
import com.zenvevel.log.mvp.ui.widget.ItemDailyProgress
import com.zenvevel.log.request.BuildDetail
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import org.simple.eventbus.EventBus
import per.goweii.anylayer.Layer

class ReportProgressActivity : IBaseActivity<ReportProgressPresenter>(), ReportProgressContract.View, BaseQuickAdapter.OnItemChildClickListener, LayerKeyboard.CallBack, ItemDailyProgress.DailyProgressCallBack {

    /**
     * Sent in the upload, and read by StakeCorrectClickListener for the judged-pile query.
     */
    var subProjectId: Int = 0
    @Inject
    lateinit var adapterReportProgress: AdapterReportProgress
    @Inject
    lateinit var adapterReportRockChange: AdapterReportRockChange
    /**
     * The part row most recently looked up by mIndex; every lookup reassigns it.
     */
    var itemDailyProgress: ItemDailyProgress? = null
    /**
     * Created in initWidget; setOtherValue configures it, so initWidget must run before
     * updateBuildPart.
     */
    private lateinit var layerKeyboard: LayerKeyboard
    private var editBuildPart: List<ShouldBuildPart> = emptyList()
    private var editRockAlter: List<RockAlter> = emptyList()
    /**
     * Last rock-change row, checked for completeness before another row may be added.
     */
    private var lastEntity: RockAlter? = null
    /**
     * Target of the next keyboard value: 1 and 2 are the start and end pile of rock-change row
     * curPosition, and 3 and 4 go to tvStakeStart and tvStakeEnd.
     */
    var stakeTag = 1
    /**
     * Child index in buildPartLayout of the part row a picker, material or stake result goes to;
     * it equals the tag given in addView.
     */
    var mIndex: Int = 0
    /** Where the rock level picked after the levels are first loaded goes (as in showRockLevelDialog). */
    private var rockLevelTag = 3
    private var unitProjectId = 0
    private var areaId = 0
    /**
     * Numeric pile range of the sub-unit, used by onDetermine's range check and passed to every
     * part row.
     */
    private var mMinValue = 0f
    private var mMaxValue = 0f
    /**
     * Stays 0 for a new report; only the edit path sets it from the saved record.
     */
    private var mDailyBuildId = 0
    /**
     * 1 means editing a saved record and any other value means a new report; it is also sent with
     * the upload and in the success event.
     */
    private var pageType = 0
    /**
     * Adapter position of the rock-change row last clicked; -1 until the first click.
     */
    var curPosition: Int = -1
    private var mDate = ""
    private var mStakeMin = ""
    private var mStakeMax = ""
    /**
     * Stake texts of the correction dialog, cleared on cancel and read by
     * StakeCorrectClickListener.
     */
    var tvStakeStart: TextView? = null
    var tvStakeEnd: TextView? = null
    var mUnit = ""
    var mBuildPartType = 0
    /**
     * Defaults to 1 until setOtherValue stores the sub-unit type.
     */
    private var mSubUnitType = 1

    // 供桩号校正弹窗的监听器访问 presenter
    internal val presenter: ReportProgressPresenter?
        get() = mPresenter

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReportProgressComponent
            .builder()
            .appComponent(appComponent)
            .reportProgressModule(ReportProgressModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_report_progress
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this@ReportProgressActivity)
        initWidget()
    }

    /**
     * Wires the submit button, keyboard and rock-change list, then starts the first presenter
     * query for the chosen mode.
     */
    private fun initWidget() {
        findViewById<TextView>(R.id.btnRight).setOnClickListener { submit() }
        layerKeyboard = LayerKeyboard(this, this)
        findViewById<RecyclerView>(R.id.listLevel).layoutManager = LinearLayoutManager(this)
        adapterReportRockChange.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.listLevel).adapter = adapterReportRockChange

        pageType = intent.getIntExtra("pageType", 0)
        areaId = intent.getIntExtra("areaId", 0)
        // Edit mode takes its ids and date from the serialized record; the part rows are filled
        // only later, in updateBuildPart.
        if (pageType == 1) {
            val d = this.intent.getSerializableExtra("dailyProgressE") as DailyProgressE
            title = String.format(getString(R.string.log_progress_modify), d.sub_unit_name)
            mDailyBuildId = d.daily_build_id
            subProjectId = d.sub_unit_id
            unitProjectId = d.unit_proj_id_union
            mDate = d.daily_build_date
            editBuildPart = d.build_details
            editRockAlter = d.rock_alters
            mPresenter?.queryTunnelInnerDailyBuild(mDailyBuildId)
        } else {
            title = String.format(getString(R.string.log_progress_report), this.intent.getStringExtra("subProjectName"))
            subProjectId = this.intent.getIntExtra("subProjectId", 0)
            unitProjectId = this.intent.getIntExtra("unitProjectId", 0)
            // The date extra is asserted non-null, so a report opened without it throws here.
            mDate = this.intent.getStringExtra("date")!!
            mPresenter?.queryTunnelBuildPartAndMaterial(subProjectId, unitProjectId, mDate)

        }
    }

    /**
     * A new blank rock-change row is added only if the last row has start pile, end pile, new
     * level and old level filled. For example, a last row with a start pile but no end pile shows
     * a toast and adds nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnAddRockChange -> {
                if (adapterReportRockChange.data.isNotEmpty()) {
                    lastEntity = adapterReportRockChange.data[adapterReportRockChange.data.size - 1]
                    lastEntity?.run {
                        if (rock_alter_pile_end!!.isEmpty()) {
                            ToastUtil.show(this@ReportProgressActivity, getString(R.string.please_input_full_info))
                            return
                        }
                        if (rock_alter_pile_start!!.isEmpty()) {
                            ToastUtil.show(this@ReportProgressActivity, getString(R.string.please_input_full_info))
                            return
                        }
                        if (rock_alter_dst!!.isEmpty()) {
                            ToastUtil.show(this@ReportProgressActivity, getString(R.string.please_input_full_info))
                            return
                        }
                        if (rock_alter_src!!.isEmpty()) {
                            ToastUtil.show(this@ReportProgressActivity, getString(R.string.please_input_full_info))
                            return
                        }
                    }
                }
                adapterReportRockChange.addData(RockAlter())
                // Posted so the scroll runs after the new row has been laid out and reaches the
                // true bottom.
                findViewById<NestedScrollView>(R.id.scrollView).post { findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN) }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Set first so the keyboard and picker callbacks write to this row.
        curPosition = position
        when (view?.id) {
            R.id.tvStakeStart -> {
                stakeTag = 1
                showStakeInputDialog()
            }
            R.id.tvStakeEnd -> {
                stakeTag = 2
                showStakeInputDialog()
            }
            R.id.tvRockLevelOld -> {
                // If the rock levels are not loaded yet, they are queried instead, and the picker
                // opens from updateRockLevel for this row's old level.
                if (mPresenter?.rockLevelStrList.isNullOrEmpty()) {
                    rockLevelTag = 1
                    mPresenter?.queryTunnelRockType()
                } else {
                    showRockLevelDialog(1)
                }
            }
            R.id.tvRockLevelNew -> {
                if (mPresenter?.rockLevelStrList.isNullOrEmpty()) {
                    rockLevelTag = 2
                    mPresenter?.queryTunnelRockType()
                } else {
                    showRockLevelDialog(2)
                }
            }
            // Deleting the only row replaces it with a blank one, so the list always keeps at
            // least one row.
            R.id.btnDeleteRock -> {
                if (adapterReportRockChange.data.size == 1){
                    adapterReportRockChange.remove(position)
                    adapterReportRockChange.addData(RockAlter())
                }else{
                    adapterReportRockChange.remove(position)
                }
            }
        }
    }

    /**
     * At least one part row must exist, and at least one must be complete. Only complete part rows
     * and complete rock-change rows are sent, and incomplete rows are dropped without a message.
     * For example, three part rows with one complete upload that one row.
     */
    private fun submit() {
        if (findViewById<LinearLayout>(R.id.buildPartLayout).childCount == 0) {
            ToastUtil.show(this, getString(R.string.log_please_upload_part))
            return
        }
        val progressE = mutableListOf<BuildDetail>()
        for (i in 0 until findViewById<LinearLayout>(R.id.buildPartLayout).childCount) {
            val itemProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(i) as ItemDailyProgress
            if (itemProgress.getData().isComplete())
                progressE.add(itemProgress.getData())
        }
        if (progressE.isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_complete_one))
            return
        }

        val list = mutableListOf<RockAlter>()
        for (alter in adapterReportRockChange.data) {
            if (alter.isComplete())
                list.add(alter)
        }
        // For a new report mDailyBuildId is 0 and pageType 0; edit mode sends the saved id and
        // pageType 1.
        mPresenter?.uploadTunnelDailyBuild(
            subProjectId,
            mDate,
            progressE,
            list,
            mDailyBuildId,
            pageType
        )
    }

    /**
     * Stores the sub-unit's pile range as text and as numbers via NumberUtil, and limits the
     * keyboard to that range with the unit prefix.
     */
    private fun setOtherValue(subUnitType: Int, pileStart: String, pileEnd: String, unit: String) {
        mSubUnitType = subUnitType
        mStakeMin = pileStart
        mStakeMax = pileEnd
        mUnit = unit
        mMinValue = NumberUtil.getValueFormString(mStakeMin)
        mMaxValue = NumberUtil.getValueFormString(mStakeMax)
        layerKeyboard.setPrefix(mUnit)
        layerKeyboard.setScope(mStakeMin, mStakeMax)
    }

    /**
     * The sub-unit values must be stored first, because mUnit, the range and the type are copied
     * into the adapter and into every row that addView creates.
     */
    override fun updateBuildPart(list: MutableList<ShouldBuildPart>, entity: ReportProgressPartE) {
        setOtherValue(entity.sub_unit_type, entity.sub_unit_pile_start, entity.sub_unit_pile_end, entity.unit_proj_pile_prefix)
        adapterReportRockChange.setUnit(mUnit)
        // A new report starts with one blank rock-change row.
        if (pageType == 0)
            adapterReportRockChange.addData(RockAlter())
        else {
            //以编辑内容的部位列表为准，填充数据到待完成部位列表中
            mPresenter?.editLog?.build_details?.forEach { dateBuildPartItem ->
                list.forEach { shouldBuildPart ->
                    if (dateBuildPartItem.build_part_type == shouldBuildPart.build_part_type) {
                        shouldBuildPart.run {
                            build_part = dateBuildPartItem.build_part
                            build_part_type = dateBuildPartItem.build_part_type
                            daily_build_rock = dateBuildPartItem.daily_build_rock
                            daily_build_support = dateBuildPartItem.daily_build_support
                            daily_detail_id = dateBuildPartItem.daily_detail_id
                            daily_detail_part_type = dateBuildPartItem.daily_detail_part_type
                            daily_detail_pile_end = dateBuildPartItem.daily_detail_pile_end
                            daily_detail_pile_length = dateBuildPartItem.daily_detail_pile_length
                            daily_detail_pile_start = dateBuildPartItem.daily_detail_pile_start
                            part_build_length = dateBuildPartItem.part_build_length
                            new_pile_start = dateBuildPartItem.daily_detail_pile_start
                            new_pile_end = dateBuildPartItem.daily_detail_pile_end
                            materials = dateBuildPartItem.materials
                            pageType = 1
                        }
                    }
                }
            }
            if (editRockAlter.isNullOrEmpty()) adapterReportRockChange.addData(RockAlter())
            else adapterReportRockChange.addData(editRockAlter)
        }

        // Each row's tag is its list index, which the row callbacks hand back and which is stored
        // in mIndex.
        for (i in list.indices) {
            addView(list[i], i)
        }
    }

    /**
     * Reached after a selection found the rock levels unloaded; the picker reads the presenter's
     * list, and rockLevelTag picks the target field.
     */
    override fun updateRockLevel(list: MutableList<RockLevelE>) {
        showRockLevelDialog(rockLevelTag)
    }

    /**
     * Like updateRockLevel, this opens the picker that was deferred until the list loaded; the
     * target row is mIndex.
     */
    override fun updateSupportMethod(list: MutableList<SupportMethodE>) {
        showSupportMethodDialog()
    }

    override fun updateLiningType(list: MutableList<LiningTypeE>) {
        showLiningTypeDialog()
    }

    /**
     * Applies the presenter's material list to part row mIndex, and only when that list is
     * non-null.
     */
    override fun updateMaterialList(list: MutableList<MaterialListE>) {
        mPresenter?.materialList?.let {
            itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
            itemDailyProgress?.setMaterialList(it)
        }
    }

    override fun updateNewStakeInfo(newStakeInfoE: NewStakeInfoE) {
        // The lining type is taken from the first material, or is empty when there are no
        // materials. In that case the row also gets an empty material list.
        val liningType: String = if (!newStakeInfoE.materials.isNullOrEmpty())
            newStakeInfoE.materials[0].material_management_lining_type
        else
            ""
        itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
        itemDailyProgress?.run {
            setRockLevel(newStakeInfoE.rock)
            setLiningType(liningType)
            setMaterialList(if (newStakeInfoE.materials.isNullOrEmpty()) emptyList() else newStakeInfoE.materials)
        }

    }

    /**
     * Once the saved record is loaded, this loads parts and materials. updateBuildPart then merges
     * the saved values through the presenter's editLog.
     */
    override fun updateEditLog(list: MutableList<DailyProgressE>) {
        mPresenter?.queryTunnelBuildPartAndMaterial(subProjectId, unitProjectId, mDate)
    }

    override fun uploadSuccess() {
        // The boolean in the event is true for a new report and false for an edit.
        EventBus.getDefault().post(LogReportEvent(areaId, pageType == 0), "update_progress_list")
        EventBus.getDefault().post(1, "update_home_progress")
        val layer = DialogUtil.showSuccess(this, null, "")
        layer.show()
        // The success dialog stays for 2000 ms, then the timer dismisses it and closes the
        // activity.
        timer = RxTimer()
        timer?.timer(2000L, object : RxTimer.IRxNext {
            override fun doNext(time: Long) {
                layer.dismiss(); killMyself()
            }
        })
    }

    /**
     * Both name and unit must be non-blank before the item at curPosition is refreshed and the
     * dialog closes.
     */
    private fun showAddMaterialDialog() {
        DialogUtil.showDimmedCustomDialog(this, R.layout.log_dialog_add_material, object : Layer.DataBinder {
            override fun bindData(layer: Layer) {
                val etName = layer.getView<EditText>(R.id.etName)
                val etUnit = layer.getView<EditText>(R.id.etUnit)
                layer.getView<TextView>(R.id.btnSubmit).setOnClickListener {
                    if (etName.text.toString().isBlank()) {
                        ToastUtil.show(this@ReportProgressActivity, getString(R.string.log_please_input_material_name))
                        return@setOnClickListener
                    }
                    if (etUnit.text.toString().isBlank()) {
                        ToastUtil.show(this@ReportProgressActivity, getString(R.string.log_please_input_material_unit))
                        return@setOnClickListener
                    }
                    adapterReportProgress.notifyItemChanged(curPosition)
                    layer.dismiss()
                }
            }
        }, cancelableOnTouchOutside = true, cancelableOnClickKeyBack = true, dismissIds = R.id.btnClose)
    }

    /**
     * Tag 1 writes the old level and tag 2 the new level of rock-change row curPosition; tag 3
     * writes the level of part row mIndex. The list is asserted non-null, so callers check it is
     * loaded first.
     */
    private fun showRockLevelDialog(tag: Int) {
        DialogUtil.showSinglePickerDialog(
            this,
            getString(R.string.log_select_rock_level),
            mPresenter?.rockLevelStrList!!,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    when (tag) {
                        1 -> {
                            adapterReportRockChange.data[curPosition].rock_alter_src = selStr
                            adapterReportRockChange.notifyItemChanged(curPosition)
                        }
                        2 -> {
                            adapterReportRockChange.data[curPosition].rock_alter_dst = selStr
                            adapterReportRockChange.notifyItemChanged(curPosition)
                        }
                        3 -> {
                            itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
                            itemDailyProgress?.setRockLevel(selStr)
                        }
                    }
                }
            }
        )
    }

    /**
     * The selection always goes to part row mIndex, so no tag is needed.
     */
    private fun showSupportMethodDialog() {
        DialogUtil.showSinglePickerDialog(
            this,
            getString(R.string.log_select_support_method),
            mPresenter?.supportMethodStrList!!,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
                    itemDailyProgress?.setSupportMethod(selStr)
                }
            }
        )
    }

    private fun showLiningTypeDialog() {
        DialogUtil.showSinglePickerDialog(
            this,
            getString(R.string.log_select_lining_type),
            mPresenter?.liningTypeList!!,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
                    itemDailyProgress?.setLiningType(selStr)
                }
            }
        )
    }

    /**
     * Cancelling clears both stake texts, so a later correction does not reuse old values.
     */
    private fun showStakeCorrectDialog() {
        DialogUtil.showDimmedCustomDialog(this, R.layout.log_dialog_stake_correct, StakeCorrectDataBinder(this), cancelableOnTouchOutside = true, cancelableOnClickKeyBack = true, dismissIds = R.id.btnClose, onCancelListener = object : Layer.OnClickListener {
            override fun onClick(layer: Layer, v: View) {
                tvStakeStart?.text = ""
                tvStakeEnd?.text = ""
            }
        })
    }

    fun showStakeInputDialog() {
        layerKeyboard.showLayer()
    }

    /**
     * Values outside the sub-unit's pile range show a tip and write nothing. Otherwise stakeTag
     * decides whether the value goes to a rock-change row or to a correction-dialog stake.
     */
    override fun onDetermine(stakeValue: String) {
        val value = NumberUtil.getValueFormString(stakeValue)
        if (!NumberUtil.atScope(value, mMinValue, mMaxValue)) {
            showMessage(R.string.log_report_tips4)
            return
        }
        when (stakeTag) {
            1 -> {
                adapterReportRockChange.data[curPosition].rock_alter_pile_start = stakeValue
                adapterReportRockChange.notifyItemChanged(curPosition)
            }
            2 -> {
                adapterReportRockChange.data[curPosition].rock_alter_pile_end = stakeValue
                adapterReportRockChange.notifyItemChanged(curPosition)
            }
            3 -> {
                tvStakeStart?.text = stakeValue
            }
            4 -> {
                tvStakeEnd?.text = stakeValue
            }
        }
    }

    /**
     * Each row gets the unit, type and range before its data, plus its index tag and this activity
     * as callback; then it is appended to buildPartLayout.
     */
    private fun addView(item: ShouldBuildPart, tag: Int) {
        val itemDailyProgress = ItemDailyProgress(this)
        itemDailyProgress.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemDailyProgress.setOtherValue(mUnit, mSubUnitType, mMinValue, mMaxValue)
        itemDailyProgress.setData(item)
        itemDailyProgress.tag = tag
        itemDailyProgress.setDailyProgressCallBack(this)
        findViewById<LinearLayout>(R.id.buildPartLayout).addView(itemDailyProgress)
    }

    /**
     * mIndex and mBuildPartType are set before the dialog opens because the confirm listener reads
     * both.
     */
    override fun onCorrectStake(tag: Int, buildPartType: Int) {
        mIndex = tag
        mBuildPartType = buildPartType
        showStakeCorrectDialog()
    }

    override fun onRockLevelSelect(tag: Int) {
        mIndex = tag
        if (mPresenter?.rockLevelStrList.isNullOrEmpty()) {
            // Tag 3 makes updateRockLevel send the level to part row mIndex once the query
            // returns.
            rockLevelTag = 3
            mPresenter?.queryTunnelRockType()
        } else {
            showRockLevelDialog(3)
        }
    }

    override fun onSupportMethodSelect(tag: Int) {
        mIndex = tag
        if (mPresenter?.supportMethodStrList.isNullOrEmpty()) {
            mPresenter?.queryTunnelSupport()
        } else {
            showSupportMethodDialog()
        }
    }

    override fun onLiningTypeSelect(tag: Int) {
        mIndex = tag
        if (mPresenter?.liningTypeList.isNullOrEmpty()) {
            mPresenter?.queryTunnelLining()
        } else {
            showLiningTypeDialog()
        }
    }

    /**
     * The result comes back through updateMaterialList(list), which applies it to row mIndex.
     */
    override fun updateMaterialList(tag: Int, liningType: String, buildPartType: Int) {
        mIndex = tag
        mPresenter?.queryMaterialList(liningType, buildPartType)

    }

}
