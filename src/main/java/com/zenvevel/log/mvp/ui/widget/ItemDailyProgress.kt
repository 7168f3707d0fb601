/*
 * A form row for one build part. setData fills it from a ShouldBuildPart, the user types a length
 * or taps fields, and getData reads the current screen values back into a BuildDetail. Pickers are
 * not opened here: taps go to the DailyProgressCallBack with this view's tag, an Int the owner
 * must set. The owner writes results back through setRockLevel, setSupportMethod, setLiningType,
 * setMaterialList and setStake. Whenever a start stake is shown, the end stake follows the typed
 * length.
 */
package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.log.R
import com.zenvevel.log.entity.MaterialInfoE
import com.zenvevel.log.entity.ShouldBuildPart
import com.zenvevel.log.mvp.ui.adapter.AdapterReportMaterial
import com.zenvevel.log.request.BuildDetail

/**
 * One build part of a day's report: the length built from the start stake gives the end stake;
 * rock level, support method and lining type are picked through the callback, and the lining
 * type's materials are listed with their dosage.
 */
class ItemDailyProgress(context: Context) : LinearLayout(context) {

    /**
     * Null until setDailyProgressCallBack is called; taps before then do nothing.
     */
    private var callBack: DailyProgressCallBack? = null
    /**
     * The part last passed to setData; its ids and type go into getData and the callbacks.
     */
    private var item = ShouldBuildPart()
    private var unit = ""
    private val adapterMaterial = AdapterReportMaterial()
    private val etLength: EditText
    private val tvStart: TextView
    private val tvEnd: TextView
    private val tvRockLevel: TextView
    private val tvSupportMethod: TextView
    private val tvLiningType: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.log_item_report_progress, this, true)
        etLength = findViewById(R.id.etLength)
        tvStart = findViewById(R.id.tvStart)
        tvEnd = findViewById(R.id.tvEnd)
        tvRockLevel = findViewById(R.id.tvRockLevel)
        tvSupportMethod = findViewById(R.id.tvSupportMethod)
        tvLiningType = findViewById(R.id.tvLiningType)
        findViewById<RecyclerView>(R.id.listMaterial).run {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterMaterial
        }
        etLength.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Recomputes the end stake from the shown start and the typed length on every edit;
            // while either is empty nothing happens, so clearing the length leaves the old end in
            // place.
            override fun afterTextChanged(s: Editable?) {
                if (tvStart.text.isNotEmpty() && !s.isNullOrEmpty()) tvEnd.text = NumberUtil.getValueAddLength(tvStart.text.toString(), s.toString())
            }
        })
        // The owner must set tag to an Int or the cast throws on tap; it tells the owner which row
        // asked.
        findViewById<TextView>(R.id.btnCorrect).setOnClickListener { callBack?.onCorrectStake(tag as Int, item.build_part_type) }
        tvRockLevel.setOnClickListener { callBack?.onRockLevelSelect(tag as Int) }
        tvSupportMethod.setOnClickListener { callBack?.onSupportMethodSelect(tag as Int) }
        tvLiningType.setOnClickListener { callBack?.onLiningTypeSelect(tag as Int) }
    }

    /**
     * Shows the pile prefix on both unit labels.
     */
    fun setOtherValue(unit: String, subUnitType: Int, min: Float, max: Float) {
        this.unit = unit
        findViewById<TextView>(R.id.tvUnit1).text = unit
        findViewById<TextView>(R.id.tvUnit2).text = unit
    }

    fun setData(item: ShouldBuildPart) {
        this.item = item
        findViewById<TextView>(R.id.tvPart).text = item.build_part
        // The stakes come from the part's new_pile fields, while getData returns them under the
        // daily_detail_pile names.
        tvStart.text = item.new_pile_start
        tvEnd.text = item.new_pile_end
        tvRockLevel.text = item.daily_build_rock
        tvSupportMethod.text = item.daily_build_support
        // The lining type is read from the first material; with no materials it is empty.
        tvLiningType.text = item.materials.firstOrNull()?.material_management_lining_type ?: ""
        // Page type 1 restores the saved length and other pages start empty. setText fires the
        // watcher, which may overwrite the end set just above with start plus length.
        etLength.setText(if (item.pageType == 1) item.daily_detail_pile_length else "")
        // Copies each material into a MaterialInfoE with the same fields, so the adapter holds its
        // own list.
        adapterMaterial.setNewData(item.materials.map {
            MaterialInfoE(material_information_id_union = it.material_information_id_union, material_information_name = it.material_information_name,
                material_information_unit = it.material_information_unit, material_management_lining_id = it.material_management_lining_id,
                material_management_lining_remarks = it.material_management_lining_remarks, material_management_lining_type = it.material_management_lining_type,
                material_information_specification = it.material_information_specification, daily_dosage = it.daily_dosage,
                tunnel_part_type = it.tunnel_part_type, unit_proj_id_union = it.unit_proj_id_union,
                material_management_lining_remake_switch = it.material_management_lining_remake_switch)
        }.toMutableList())
    }

    /**
     * Reads the shown texts, not the part's fields, so user edits and picker results are what get
     * sent; materials is the adapter's current list.
     */
    fun getData(): BuildDetail = BuildDetail(item.build_part, item.build_part_type, tvRockLevel.text.toString(), tvSupportMethod.text.toString(),
        item.daily_detail_id, item.daily_detail_part_type, tvStart.text.toString(), tvEnd.text.toString(), etLength.text.toString(), adapterMaterial.data)

    fun setDailyProgressCallBack(cb: DailyProgressCallBack) {
        callBack = cb
    }

    fun setRockLevel(level: String) {
        tvRockLevel.text = level
    }

    fun setSupportMethod(method: String) {
        tvSupportMethod.text = method
    }

    /** A lining type other than the one shown asks for its materials. */
    fun setLiningType(type: String) {
        val changed = type != tvLiningType.text.toString()
        tvLiningType.text = type
        // Re-picking the shown type or clearing it asks for nothing; changing from one type to
        // another calls updateMaterialList once with the new type.
        if (changed && type.isNotEmpty()) callBack?.updateMaterialList(tag as Int, type, item.build_part_type)
    }

    fun setMaterialList(list: List<MaterialInfoE>) {
        adapterMaterial.setNewData(list.toMutableList())
    }

    /** The corrected stakes; the length becomes their distance. */
    fun setStake(start: String, end: String) {
        tvStart.text = start
        // Setting the length first fires the watcher, which sets the end from start plus length;
        // the next line then puts the exact given end back. If the stakes read as 100 and 112.5,
        // the length shown is 12.5, and 20.0 would show as 20.
        etLength.setText(NumberUtil.getValueFormString(end).minus(NumberUtil.getValueFormString(start)).toBigDecimal().stripTrailingZeros().toPlainString())
        tvEnd.text = end
    }

    /**
     * Every method carries the row's tag, so one callback can serve many rows.
     */
    interface DailyProgressCallBack {
        fun onCorrectStake(tag: Int, buildPartType: Int)
        fun onRockLevelSelect(tag: Int)
        fun onSupportMethodSelect(tag: Int)
        fun onLiningTypeSelect(tag: Int)
        fun updateMaterialList(tag: Int, liningType: String, buildPartType: Int)
    }
}
