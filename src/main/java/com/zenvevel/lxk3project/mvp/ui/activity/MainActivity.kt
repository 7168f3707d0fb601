/*
 * Runs the home screen, which holds a map with a route overlay and unit markers, a two-row module
 * grid, a timeline gauge, a progress gauge and counters for people and devices. initData starts
 * the map lifecycle and builds the widgets, then asks the presenter for progress, project info,
 * version and tunnel unit projects. The presenter answers through the MainContract.View callbacks,
 * which fill views and add markers to the shared aMap. onResume refreshes the unread-message dot
 * and both counters each time the screen returns. Two EventBus tags let other screens refresh the
 * avatar and the progress gauge, and a background Runnable draws the KML route.
 */
package com.zenvevel.lxk3project.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KmlUtils
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.Action.QUERY
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng.Account
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng.UserPosition
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.strToDate
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.MapMarkerView
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.di.component.DaggerMainComponent
import com.zenvevel.lxk3project.di.module.MainModule
import com.zenvevel.lxk3project.entity.ProjectInfoE
import com.zenvevel.lxk3project.entity.ProjectProgressE
import com.zenvevel.lxk3project.mvp.contract.MainContract
import com.zenvevel.lxk3project.mvp.presenter.MainPresenter
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterMain
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_main.*
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import org.json.JSONObject
import org.simple.eventbus.Subscriber

class MainActivity : IBaseActivity<MainPresenter>(), MainContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Time in ms of the last back press that showed the exit tip; zero means no press yet, so the
     * first press always shows the tip.
     */
    private var backTime: Long = 0
    private var myThread: Thread? = null
    private var myRunnable: KmlThread? = null
    /**
     * Assigned in initWidget before initData sends any presenter request, so the marker callbacks
     * and the KML runnable find it set.
     */
    private lateinit var aMap: AMap

    /**
     * Builds the Dagger graph with MainModule bound to this view and injects the presenter that
     * mPresenter refers to below.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(MainModule(this))
                .build()
                .inject(this)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The map view must get onCreate with the saved state before initWidget reads its map; the
        // lifecycle overrides below forward the other events.
        mapView.onCreate(savedInstanceState)

        setTitle(R.string.app_name)
        initWidget()
        // Each request returns its result later through the matching update callback of this view.
        mPresenter?.getProjectProgress()
        mPresenter?.getProjectInfo()
        mPresenter?.queryVersion()
        mPresenter?.queryTunnelUnitProj()
    }

    private fun initWidget() {
        aMap = mapView.map
        AMapUtil.aMapSettings(aMap)
        // Centres the camera on a fixed point at zoom level 12.
        AMapUtil.toLanLng(aMap, LatLng(28.27671111, 103.02976906), 12)

        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways.
        listView.layoutManager = GridLayoutManager(baseContext, 2, GridLayoutManager.HORIZONTAL, false)
        val mainAdapter = AdapterMain(mPresenter?.getModules())
        mainAdapter.onItemClickListener = this
        listView.adapter = mainAdapter

        showHead()
        // Must run after aMap is assigned, because the runnable captures it when it is built.
        initKml()
        dealPushMsg()
    }

    /**
     * Routes taps by view id; the cave and person panels first query the QUERY permission for
     * their module and navigate only when the callback reports true.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnBim -> {
                NavigateUtil.navigation(this, "/bim/HomeActivity")
            }
            R.id.imageHead -> {
                launchActivity(SettingActivity::class.java)
            }
            R.id.rlProgress -> {
                launchActivity(ProgressActivity::class.java)
            }
            R.id.caveLayout -> {
                PermissionOperateUtil.queryPermission(baseContext, UserPosition, QUERY) {
                    if (it) launchActivity(PersonnelLocationActivity::class.java)
                }
            }
            R.id.personLayout -> {
                PermissionOperateUtil.queryPermission(baseContext, Account, QUERY) {
                    if (it) NavigateUtil.navigation(this, "/personnel/HomeActivity")
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // third is used as the navigation path and fourth as the permission module; first and
        // second are not read here.
        val quadruple = adapter.data[position] as Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>

        // Position 4 is stopped with a toast before any permission check, whatever module it
        // holds.
        if (position == 4) {
            ToastUtil.show(this, "对接中....")
            return
        }

        // Modules marked NOT_JUDGE pass needJudge = false, so no permission judgement is made for
        // them.
        PermissionOperateUtil.queryPermission(baseContext, quadruple.fourth, QUERY, needJudge = quadruple.fourth != PermissionOperateUtil.ModuleParentEng.NOT_JUDGE) {
            if (it) {
                NavigateUtil.navigation(this, quadruple.third)
            }
        }
    }

    override fun onBackPressed() {
        // Double press to exit: for example, presses at t=0 and t=1500 close the screen, while
        // presses at t=0 and t=2500 each show the tip and restart the window.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun updatePersonCount(count: Int) {
        tvPersonCount.text = count.toString()
    }

    override fun setDeviceCount(count: Int) {
        tvCavePeopleCount.text = count.toString()
    }

    private fun initKml() {
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread?.start()
    }

    /**
     * Each unit becomes a marker whose object holds the unit. A unit whose coordinates fail to
     * parse throws and is skipped, and the rest still get markers.
     */
    override fun updateUnit(data: List<BridgeUnitE>) {
        for (unit in data) {
            try {
                val lat = unit.bridge_unit_latitude.toDouble()
                val lng = unit.bridge_unit_longitude.toDouble()
                val latLng = LatLng(lat, lng)
                val bmp = BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, unit.bridge_unit_type, unit.bridge_unit_name, false))
                AMapUtil.addMarker(aMap, latLng, bmp).`object` = unit
            } catch (e: Exception) {
            }
        }
    }

    override fun updateProjectInfo(info: ProjectInfoE) {
        try {
            // Dates are put in yyyy/MM form: '-' becomes '/' and anything past seven characters is
            // cut, e.g. 2019-03-15 becomes 2019/03.
            var start = info.project_start.replace("-", "/")
            var end = info.project_end.replace("-", "/")
            if (start.length > 7) start = start.substring(0, 7)
            if (end.length > 7) end = end.substring(0, 7)
            tvTimeLimitProject.text = "$start-$end"

            // total is the span from start to end and residue the span from today to end; the
            // label below shows residue as months.
            val total = TimeUtil.getTimeDiff(end, start, "yyyy/MM", "yyyy/MM")
            val endTime = end.strToDate("yyyy/MM")!!
            val today = Calendar.getInstance().time
            val residue = TimeUtil.getTimeDiff(endTime, today)

            var result = 0f
            // Elapsed share is (total - residue) / total, rounded to three decimals and scaled to
            // a percent; e.g. total 24 and residue 6 give 0.750, so 75. While residue is not below
            // total the gauge stays at 0. A zero total makes divide throw, which ends in the
            // catch.
            if (residue < total) {
                val sub = BigDecimal(total - residue)
                result = (sub.divide(BigDecimal(total), 3, RoundingMode.HALF_UP).toFloat() * 100)
            }

            // The months left in the label are clamped at zero once the end date has passed.
            proResidue.updateAnimator(result, "余${if (residue >= 0) residue else 0}月")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateProjectProgress(projectProgressE: ProjectProgressE) {
        // build_percent supplies both the gauge value, through NumberUtil, and the label text with
        // a percent sign.
        proProgress.updateAnimator(NumberUtil.strToFloat(projectProgressE.build_percent), projectProgressE.build_percent + "%")
    }

    override fun updateVersionInfo(versionInfo: VersionE) {
        // must_update == 1 marks both the dialog and the download configuration as forced; the
        // lambda downloads the APK from front_package.
        DialogUtil.showVersionUpdate(this, "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}", versionInfo.must_update == 1) {
            val updateConfiguration = UpdateConfiguration().setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(false)
            updateConfiguration.setForcedUpgrade(versionInfo.must_update == 1)
            DownloadManager.getInstance(this)
                    .setApkName("lxk3.apk")
                    .setApkUrl(versionInfo.front_package)
                    .setSmallIcon(R.mipmap.app_logo_round)
                    .setConfiguration(updateConfiguration)
                    .download()
        }
    }

    /**
     * Follows the same marker flow as updateUnit: a unit with unparsable coordinates is skipped
     * and the others are still added.
     */
    override fun updateTunnelUnitProject(list: List<TunnelUnitProjectE>) {
        for (unit in list) {
            try {
                val lat = unit.unit_proj_latitude.toDouble()
                val lng = unit.unit_proj_longitude.toDouble()
                val latLng = LatLng(lat, lng)
                val bmp = BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, unit.unit_proj_type, unit.unit_proj_name, false))
                AMapUtil.addMarker(aMap, latLng, bmp).`object` = unit
            } catch (e: Exception) {
            }
        }
    }

    private fun dealPushMsg() {
        // A launch from a push notification carries its payload as JSON text, which MsgUtil
        // handles.
        if (intent.hasExtra("pushMsg")) {
            val msg = intent.getStringExtra("pushMsg")
            val data = JSONObject(msg!!)
            MsgUtil.onMsgClickDeal(baseContext, data)
        }
    }

    @Subscriber(tag = "update_main_head")
    private fun showHead(any: Any? = null) {
        val data = DataHelper.getDeviceData(baseContext, "user") as LoginE?
        data?.url?.let {
            GlideUtil.display(baseContext, it, imageHead, R.mipmap.img_personal_mine)
        }
    }

    @Subscriber(tag = "update_home_progress")
    private fun updateProgress(any: Any? = null) {
        mPresenter?.getProjectProgress()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view keep its own state alongside the activity state.
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Runs on every resume, so the unread dot and both counters pick up changes made on other
        // screens.
        CommonRequestUtils.getNewMsg(this, this) { aBoolean, t ->
            redPoint.visibility = if (aBoolean) View.VISIBLE else View.GONE
        }
        mPresenter?.queryPersonCount()
        mPresenter?.queryDeviceCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /** Draws the project route from the bundled KML file onto the map off the UI thread. */
    private class KmlThread internal constructor(aMap: AMap, context: Context) : Runnable {

        /**
         * Starts true; stopThread clears it, and run draws only while it is set, so clearing it
         * before run executes skips the drawing.
         */
        private var stopFlag = true
        /**
         * Weak references keep the runnable from holding the map and context alive; get()!! throws
         * if either has been collected by the time run executes.
         */
        private val aMap: WeakReference<AMap> = WeakReference(aMap)
        private val context: WeakReference<Context> = WeakReference(context)

        override fun run() {
            if (stopFlag) {
                KmlUtils(aMap.get()!!, context.get()!!).addLine("lxk3.kml")
            }
        }

        internal fun stopThread() {
            stopFlag = false
        }
    }
}
