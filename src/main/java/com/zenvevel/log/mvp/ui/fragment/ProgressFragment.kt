/*
 * Shows one area's daily log for a chosen day: a weather widget, a header with the reported site
 * situation, and a paged list of daily progress entries, all fetched through the presenter for
 * areaId and the day selected in dayChoose. Picking a date reloads both weather and list, and the
 * weather reply sets mType and isUploadWeather, which later decide whether weather is uploaded or
 * updated and whether progress may be reported. Reporting starts from an event-bus post, queries
 * the sub-projects once, appends a site-situation entry and shows a picker that opens the report
 * screens. Results come back as event-bus posts or activity results that refresh weather, header
 * or list, while subProjectList and subProjectStrList stay aligned index by index.
 */
package com.zenvevel.log.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.RoundImageView
import com.zenvevel.common.widget.datechooseview.DateChooseDayView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerProgressComponent
import com.zenvevel.log.di.module.ProgressModule
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LogReportEvent
import com.zenvevel.log.entity.SituationE
import com.zenvevel.log.entity.SubProjectBuildE
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.entity.WeatherIdE
import com.zenvevel.log.mvp.contract.ProgressContract
import com.zenvevel.log.mvp.presenter.ProgressPresenter
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import com.zenvevel.log.mvp.ui.activity.ReportProgressActivity
import com.zenvevel.log.mvp.ui.activity.ReportSceneActivity
import com.zenvevel.log.mvp.ui.adapter.AdapterProgress
import com.zenvevel.log.mvp.ui.widget.ViewWeather
import com.zenvevel.log.request.RUploadWeather
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.log_fragment_progress.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**

 *  隧道施工进度对应的日志Fragment
 */
class ProgressFragment : IBaseFragment<ProgressPresenter>(), ProgressContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack, DateChooseDayView.OnCalendarBtnCallback,
    DateChooseDayView.OnDateChooseCallback, ViewWeather.WeatherCallback, View.OnClickListener {

    /**
     * Builds the Dagger graph with this fragment as the view given to ProgressModule;
     * adapterProgress and the presenter are only usable after this injection has run.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerProgressComponent.builder()
            .appComponent(appComponent)
            .progressModule(ProgressModule(this))
            .build()
            .inject(this)
    }
    override fun initView(): Int {
        return R.layout.log_fragment_progress
    }

    override fun useEventBus() = true

    @Inject
    lateinit var adapterProgress: AdapterProgress

    /**
     * Set by updateWeather and by the two weather success callbacks, and read only by
     * onUploadWeather to pick between the upload and update calls.
     */
    private var mType = 1 //当前类型 1：上报天气 2：编辑天气 3：补报天气

    /**
     * Read by notifyShowDialog, which refuses to open the report picker while this is false.
     */
    private var isUploadWeather: Boolean = false

    private var clickEnable = true

    /**
     * Inflated once in initData and added to the adapter; it is made visible only when the day's
     * weather record carries a situation text.
     */
    private lateinit var headerView: View

    /**
     * Views inside headerView, looked up in initData, hence nullable.
     */
    private var tvScene: TextView? = null
    private var tvSafe: TextView? = null
    private var tvQuestion: TextView? = null
    private var tvUploader: TextView? = null
    private var picList: PhotoPicker? = null
    private var ivAvatar: RoundImageView? = null

    /**
     * organ_id of the Node given to newInstance; every query, every launched screen and every
     * event-bus filter in this class uses it.
     */
    private var areaId = 0

    companion object {
        /**
         * The Node travels in the arguments bundle, so initData can cast it back after the
         * fragment is re-created; a missing entry makes that cast throw.
         */
        fun newInstance(areaE: Node): ProgressFragment {
            val fragment =
                ProgressFragment()
            val bundle = Bundle()
            bundle.putSerializable("areaE", areaE)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 当前日期的现场情况数据
     */
    private lateinit var situationE: SituationE

    /**
     * 标段项目(及其父单元工程)下所有的分部工程列表
     */
    private var subProjectList = ArrayList<SubProjectBuildE>()

    /**
     * Picker labels kept at the same indices as subProjectList, so one picker position addresses
     * both lists.
     */
    private var subProjectStrList = ArrayList<String>()

    /**
     * 当前操作的subProject列表位置
     */
    private var subPrjPosition: Int = 0

    /**
     * 当前的进度列表位置
     */
    private var curPosition = -1

    /**
     * areaId is read first because every later load depends on it, and updateWeatherAndList runs
     * last so the first queries use the day already held by dayChoose.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val areaE =  arguments?.getSerializable("areaE") as Node
        areaId = areaE.organ_id
        dayChoose.setCalendarBtnCallback(this)
        dayChoose.setCallback(this)
        weatherLayout.setCallback(this)

        situationE =
            SituationE()
        adapterProgress.setHeaderAndEmpty(true)
        // Registers this fragment as the refresh, load-more and item-child click callback of the
        // list.
        listProgress.init(
            LinearLayoutManager(activity),
            adapterProgress,
            this,
            this,
            true,
            null,
            this
        )

        // Inflated against the list's RecyclerView for layout params but not attached, because
        // addHeaderView below attaches it through the adapter.
        headerView = LayoutInflater.from(activity).inflate(R.layout.log_item_progress_scene,
            listProgress.recyclerView, false)
        tvScene = headerView.findViewById(R.id.tvScene)
        tvSafe = headerView.findViewById(R.id.tvSafe)
        tvQuestion = headerView.findViewById(R.id.tvQuestion)
        tvUploader = headerView.findViewById(R.id.tvUploader)
        ivAvatar = headerView.findViewById(R.id.ivAvatar)
        picList = headerView.findViewById(R.id.picList)

        headerView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener(this)
        headerView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener(this)

        adapterProgress.addHeaderView(headerView)
        headerView.visibility = View.GONE

        dayChoose.setRecyclerView(listProgress)

        updateWeatherAndList()
    }

    override fun onLazyLoad() {

    }

    /**
     * Only the header's edit and delete buttons use this listener. Edit opens ReportSceneActivity
     * in pageType 2 with the cached situationE; delete confirms and sends the day's weather id,
     * with success arriving in updateDailySituation.
     */
    override fun onClick(view: View?) {
        when (view?.id){
            R.id.btnEdit -> {
                launchActivity(Intent(activity,
                    ReportSceneActivity::class.java).putExtra("areaId",areaId)
                    .putExtra("pageType",2).putExtra("situationE",situationE))
            }
            R.id.btnDelete -> {
                DialogUtil.showDialog(activity!!,"确定删除？" ,object :
                    DialogUtil.ConfirmListener{
                    override fun onConfirm() {
                        mPresenter?.updateTunnelDailySituation(situationE.daily_weather_id)
                    }
                })

            }
        }
    }

    /**
     * The position is stored so deleteProgressSuccess can find and remove the same row later. Edit
     * opens ReportProgressActivity in pageType 1; delete confirms, then calls deleteProgress with
     * the row's build id.
     */
    override fun onItemChildClick(position: Int, clickId: Int) {
        curPosition = position
        val dailyProgressE =
            adapterProgress.data[position] as DailyProgressE
        when (clickId) {
            R.id.btnEdit -> {
                launchActivity(Intent(activity,
                    ReportProgressActivity::class.java).putExtra("areaId",areaId)
                    .putExtra("dailyProgressE", dailyProgressE).putExtra("pageType",1))
            }
            R.id.btnDelete -> {
                DialogUtil.showDialog(activity!!,"确定删除？" ,object :
                    DialogUtil.ConfirmListener{
                    override fun onConfirm() {
                        mPresenter?.deleteProgress(dailyProgressE.daily_build_id)
                    }
                })
            }
        }
    }

    /**
     * Cancelled results and results without data are ignored. 1001 is the request code used by
     * onCalendarBtnCallback, and its returned time, defaulting to now, becomes the new date strip;
     * 20011 reloads only the weather.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        if (data == null) return
        when (requestCode) {
            1001 -> { // 其他页 《 隧道日历
                val date = data.getLongExtra("time", System.currentTimeMillis())
                dayChoose.setNewData(date)
                dayChoose.choosePosition(0)
            }
            20011 -> {
                loadWeather()
            }
        }
    }


    /**
     * Both queries use the same selected day, so every date change refreshes weather and list
     * together.
     */
    private fun updateWeatherAndList() {
        loadWeather()
        listProgress.forceRefresh()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    /**
     * page counts from 0 and pageCount comes from the last reply. With 3 pages, a load-more after
     * page 2 makes page 3, which is not below 3, so the list is marked as having no more and
     * nothing is requested.
     */
    override fun onLoadMore() {
        page++
        if (page < pageCount) {
            loadListData()
        } else {
            listProgress.setNoMore()
        }
    }

    /**
     * The selected day is converted with TimeUtil.getLongDateMultiply1000, the same conversion
     * every date comparison in this class uses.
     */
    override fun loadListData() {
        clickEnable = false
        mPresenter?.queryProgress(areaId, TimeUtil.getLongDateMultiply1000(dayChoose.selectTime), page)
    }

    /**
     * The reply arrives in updateWeather, or in queryWeatherFail on error.
     */
    private fun loadWeather() {
        mPresenter?.queryTunnelDailyWeather(areaId, TimeUtil.getLongDateMultiply1000(dayChoose.selectTime))
    }

    override fun onCalendarBtnCallback() {
        // 日历
        startActivityForResult(
            Intent(activity, LogDayCalendarActivity::class.java)
                .putExtra("areaId", areaId), 1001
        )
    }

    override fun loadListError() {
        listProgress.loadFail()
    }

    /**
     * total_pages is kept for onLoadMore before the rows are handed to the list.
     */
    override fun updateProgressData(listExt: NetListExt<DailyProgressE>) {
        pageCount = listExt.total_pages
        listProgress.notifyData(listExt.result)
    }

    override fun updateProgressFail() {

    }

    override fun onDateChoose(year: Int, month: Int, day: Int) {
        //判断当前的时间，如果是今天就可以编辑，如果不是就没有编辑按钮
        adapterProgress.showEditAndDelete(TimeUtil.getToday() == TimeUtil.getLongDateMultiply1000(dayChoose.selectTime))
        updateWeatherAndList()
    }


    /**
     * Area and day are filled into the widget's request before mType picks the call: 1 uploads, 2
     * updates the stored record, 3 uploads or updates depending on the id the widget supplied.
     * Either success moves mType to 2.
     */
    override fun onUploadWeather(rUploadWeather: RUploadWeather) {
        // 上传天气 或 更新天气
        rUploadWeather.organ_id_union = areaId
        rUploadWeather.daily_build_date = TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)
        when (mType) {
            1 -> {
                mPresenter?.uploadTunnelDailyWeather(rUploadWeather)
            }
            2 -> {
                // The day's weather record, also when it was uploaded on this screen
                rUploadWeather.daily_weather_id = situationE.daily_weather_id
                mPresenter?.updateTunnelDailyWeather(rUploadWeather)
            }
            3 -> {
                // A past day: uploaded when it has no weather yet, else its weather (the widget's id) updated
                if (rUploadWeather.daily_weather_id == 0) mPresenter?.uploadTunnelDailyWeather(rUploadWeather) else mPresenter?.updateTunnelDailyWeather(rUploadWeather)
            }
        }
    }

    override fun updateWeather(list: MutableList<WeatherE>) {
        // Hidden first so that a day without a situation text never keeps showing the previous
        // day's header.
        headerView.visibility = View.GONE
        if (list.isEmpty()) {
            // 集合为空时，要么上报天气(1)，要么补报天气(3)
            if (TimeUtil.getToday() == TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)) {
                // 当日相当于上报天气：isEdit=false，mType=1
                isUploadWeather = false
                mType = 1
            } else {
                // 历史日期相当于补报天气：isEdit=true，mType=3
                isUploadWeather = true
                mType = 3
            }
            weatherLayout.setWeather(isEdit = isUploadWeather)
            // 当日没有仅显示天气
        } else {
            // 要么编辑天气(2)，要么补报天气(3)
            mType = if (TimeUtil.getToday() == TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)) {
                2
            } else {
                3
            }
            isUploadWeather = true
            // Only the first record of the list is used.
            val e = list[0]
            // 集合不为空时，天气相关信息赋值
            weatherLayout.setWeather(e.daily_weather, e.daily_weather_temperature, e.daily_weather_wind, e.daily_weather_humidity, isUploadWeather,e.daily_weather_id)

            // The weather id is cached even when no situation text exists, so the scene report and
            // the header delete refer to this day's record.
            situationE.daily_weather_id = e.daily_weather_id
            if(e.daily_weather_situation.isNotEmpty()){
                //有上报的项目开始显示，否则不显示
                tvScene?.text = e.daily_weather_situation
                tvSafe?.text = e.daily_weather_safe_situation
                tvQuestion?.text = e.daily_weather_problem
                tvUploader?.text = e.account_name
                GlideUtil.display(context!!,e.account_pic,ivAvatar!!,R.mipmap.img_personal_mine)

                // Collects the attachment URLs; an empty result hides the photo view instead of
                // showing an empty row.
                val picLists = arrayListOf<String>()
                for (fileE in e.file_list){
                    picLists.add(fileE.url)
                }
                if(picLists.isEmpty()){
                    picList?.visibility = View.GONE
                }else{
                    picList?.visibility = View.VISIBLE
                    picList?.setNewData(picLists)
                }


                // Cached so the header's edit button can pass the current situation to
                // ReportSceneActivity.
                situationE.daily_weather_problem = e.daily_weather_problem
                situationE.daily_weather_safe_situation = e.daily_weather_safe_situation
                situationE.daily_weather_situation = e.daily_weather_situation
                situationE.daily_weather_files = e.daily_weather_files
                situationE.file_list = picLists

                headerView.visibility = View.VISIBLE
            }

        }

        // Runs after both branches so the widget always learns the mode chosen for the new day.
        weatherLayout.setType(mType)
    }

    override fun queryWeatherFail() {
        // mType and isUploadWeather keep their earlier values here.
        headerView.visibility = View.GONE
    }

    /**
     * The day now has a weather record, so later edits go through the update call using upload_id.
     */
    override fun uploadWeatherSuccess(weatherIdE: WeatherIdE) {
        mType = 2
        isUploadWeather = true
        situationE.daily_weather_id = weatherIdE.upload_id
    }

    override fun updateWeatherSuccess() {
        mType = 2
        isUploadWeather = true
    }

    /**
     * 更新标段下所有分部工程，(添加到了列表最后一个：现场情况的进度状态，daily_build 为 dailySituation
     */
    override fun updateTunnelSubProject(
        list: List<SubProjectBuildE>,
        dailySituation: Int
    ) {
        // Both lists are rebuilt from scratch, so repeated replies never duplicate entries. The
        // synthetic site-situation entry is always last, and index size-1 identifies it in the
        // picker and in updateDailySituation. Example: sub-projects A (daily_build 1) and B (0)
        // give labels A（已上报）, B, 现场情况, and picking position 2 opens the scene report.
        subProjectStrList.clear()
        subProjectList.clear()
        subProjectList.addAll(list)
        val subProjectE = SubProjectBuildE()
        subProjectE.daily_build = dailySituation
        subProjectE.sub_unit_name = "现场情况"
        subProjectList.add(subProjectE)

        for (e in subProjectList) {
            // The suffix is how reported entries show in the picker; the picker blocks re-reporting by
            // the daily_build flag, not by this text.
            subProjectStrList.add(if (e.daily_build==1) e.sub_unit_name+"（已上报）" else e.sub_unit_name)
        }
        // The dialog opens as soon as the reply is processed, completing the request made in
        // notifyShowDialog.
        showSubProjectSelectDialog()
    }

    override fun updateDailySituation() {
        // After the situation is deleted, the header hides and the last entry becomes reportable
        // again; the guard covers the case where the sub-projects were never queried.
        headerView.visibility = View.GONE

        if(!subProjectList.isEmpty()){
            subProjectList[subProjectList.size-1].daily_build = 0
            subProjectStrList[subProjectList.size-1] = "现场情况"
        }
    }

    /**
     * 展示选择上报进度对话框
     */
    private fun showSubProjectSelectDialog() {
        // subPrjPosition is stored before the reported check, so updateList marks the entry that
        // was actually picked. The last position opens the scene report with the cached weather
        // id; any other opens ReportProgressActivity in pageType 0 with that sub-project's ids and
        // the selected day.
        DialogUtil.showSinglePickerDialog(activity!!,
            getString(R.string.log_select_sub_project),
            subProjectStrList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    //完成后添加到列表的最后，刷新之后更改
                    subPrjPosition = position
                    val subProjectE = subProjectList[position]
                    //设置已上报就不能再上报，
                    if(subProjectE.daily_build == 1){
                        ToastUtil.show(activity,getString(R.string.log_report_tips11))
                        return
                    }
                    if (position == subProjectList.size - 1) {
                        //现场情况
                        launchActivity(Intent(activity, ReportSceneActivity::class.java).putExtra("pageType", 1)
                            .putExtra("areaId",areaId).putExtra("weatherId",situationE.daily_weather_id).putExtra("date",
                                TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)))
                    } else {
                        launchActivity(Intent(activity, ReportProgressActivity::class.java).putExtra("pageType", 0)
                            .putExtra("areaId", areaId).putExtra("unitProjectId", subProjectE.unit_proj_id_union)
                            .putExtra("subProjectId", subProjectE.sub_unit_id).putExtra("subProjectName", subProjectE.sub_unit_name)
                            .putExtra("date", TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)))
                    }
                }
            }, getString(R.string.log_go_report), R.color.color_theme, true
        )
    }

    override fun deleteProgressSuccess() {
        // Tells the home page to refresh its progress tasks and log display.
        EventBus.getDefault().post(1,"update_home_progress")//更新首页进度任务和展示的日志

        // curPosition was set by onItemChildClick when the delete was confirmed.
        val deleteE = adapterProgress.data[curPosition] as DailyProgressE
        val delSubUnitId = deleteE.sub_unit_id


        // Every sub-project with the deleted row's sub_unit_id is unmarked and its label reset, so
        // it can be reported again without a new query.
        if(!subProjectList.isEmpty()){
            for(i in subProjectList.indices){
                if(delSubUnitId==subProjectList[i].sub_unit_id){
                    subProjectList[i].daily_build = 0
                    subProjectStrList[i] = subProjectList[i].sub_unit_name
                }
            }
        }

        // If the deleted row was the only one, the whole list is reloaded; otherwise only that row
        // is removed locally.
        if(adapterProgress.data.size==1){
            listProgress.forceRefresh()
        }else{
            adapterProgress.remove(curPosition)
        }
    }

    /**
     * 先判断天气：如果当日天气未上传，则提示先上传当日天气；否则弹窗
     */
    @Subscriber(tag = "show_progress_dialog")
    private fun notifyShowDialog(organId: Int) {
        // Posts carry an organ id, and only those for this area are handled.
        if (organId != areaId) return

        if(TimeUtil.getToday() != TimeUtil.getLongDateMultiply1000(dayChoose.selectTime)){
            ToastUtil.show(activity,"只能上报当日进度")
            return
        }

        // The sub-projects are fetched only on first use; later opens reuse the cached lists,
        // which updateList, updateDailySituation and deleteProgressSuccess keep current.
        if (!isUploadWeather) {
            showMessage(getString(R.string.log_report_tips7))
        } else {
            //如果有数据了不需要 再查询，如果没有数据了，再查询一次
            if(subProjectStrList.isEmpty()){
                mPresenter?.queryTunnelSubUnitBuild(areaId, TimeUtil.getLongDateMultiply1000(dayChoose.selectTime))
            }else{
                showSubProjectSelectDialog()
            }
        }
    }

    @Subscriber(tag = "update_situation")
    private fun updateSituation(organId: Int) {
        // The situation text is part of the weather record, so reloading the weather also
        // refreshes the header.
        if (organId != areaId) return
        loadWeather()
    }

    @Subscriber(tag = "update_progress_list")
    private fun updateList(reportEvent: LogReportEvent) {
        // Posts for other areas are ignored.
        if (reportEvent.areaId != areaId) return
        // When the report succeeded, the entry picked last in the dialog is marked reported, and
        // the list is reloaded in every case.
        if(reportEvent.updateSubProjectList){
            subProjectList[subPrjPosition].daily_build = 1
            // Appends to the current text, so it relies on the entry not already carrying the
            // suffix, which the picker ensures by refusing reported entries.
            subProjectStrList[subPrjPosition] = subProjectStrList[subPrjPosition]+"（已上报）"
        }
        listProgress.forceRefresh()
    }

}
