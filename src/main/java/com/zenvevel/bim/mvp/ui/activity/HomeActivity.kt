/*
 * Shows unit projects or temporary buildings as map markers, with the same items in a list in an
 * end-side drawer and a bottom panel that slides up for the selected project. initData sets up the
 * map, starts a worker thread that adds a KML line, and asks the presenter for unit projects. The
 * presenter answers through the update callbacks, which fill the adapter and rebuild the markers.
 * Marker taps, and list taps that look up a marker, either open a panorama screen or select a
 * project and slide the panel. markerType, selectMarker, bimIsShowing, isReinitializeAnimator and
 * animator are the state these paths share.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerHomeComponent
import com.zenvevel.bim.di.module.HomeModule
import com.zenvevel.bim.entity.ProjectProgressE
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.entity.TunnelProjectInfoE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.mvp.layer.BimLayer
import com.zenvevel.bim.mvp.presenter.HomePresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterUnit
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KmlUtils
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MapMarkerView
import com.zenvevel.common.widget.TempBuildingMarkerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils

import java.io.Serializable
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.bim_activity_home.*

import me.jessyan.autosize.utils.AutoSizeUtils

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, AMap.OnMarkerClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned in initWidget, which runs before any presenter query, so addMarker and
     * onMarkerClick can use it.
     */
    private lateinit var aMap: AMap
    private lateinit var adapterUnit: AdapterUnit
    /**
     * Statistics layer, replaced by a new BimLayer on every statistics result.
     */
    private var layer: BimLayer? = null
    /**
     * Marker whose icon is drawn in the selected style; its object is read as a
     * TunnelUnitProjectE, and null until the first unit-project selection.
     */
    private var selectMarker: Marker? = null
    /**
     * Set before each query, so addMarker and the click handlers read the mode that produced the
     * current data.
     */
    private var markerType = 1   //1 单位工程 2 临建
    /**
     * Last panel animator built by switchBim; switchBim reverses it to close the panel when the
     * panel height has not changed.
     */
    private var animator: ValueAnimator? = null
    /**
     * True while the panel is slid up; each call to switchBim flips it.
     */
    private var bimIsShowing = false
    /**
     * Markers now on the map, in data order, without items that threw while their marker was
     * built.
     */
    private val markers = arrayListOf<Marker>()
    /**
     * Kept so PanoramicActivity receives every temporary building, not only the one tapped.
     */
    private var tempBuildingList = listOf<TunnelUnitProjectE>()
    /**
     * unit_proj_id of the last project opened, or -1 before any; onItemClick uses it to ignore
     * repeated list taps.
     */
    private var prePrjId = -1
    /**
     * True when the next panel move must use a new animator because the panel height may differ
     * from the one the stored animator used.
     */
    private var isReinitializeAnimator = true

    /**
     * Builds the Dagger component with a HomeModule bound to this view and injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).homeModule(HomeModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.bim_activity_home

    /**
     * mapView.onCreate must run before initWidget reads mapView.map. Unit projects are queried
     * first because markerType starts at 1.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.bim_home_title)
        mapView.onCreate(savedInstanceState)
        initWidget()

        mPresenter?.queryTunnelUnitProj()
    }

    override fun useFragment() = true

    private fun initWidget() {
        aMap = mapView.map
        // A tap on empty map closes the panel if it is open.
        aMap.setOnMapClickListener {
            if (bimIsShowing) switchBim()
        }
        aMap.setOnMarkerClickListener(this)
        AMapUtil.aMapSettings(aMap)
        // Starting view until addMarker fits the camera to the loaded markers with setBounds.
        AMapUtil.toLanLng(aMap, LatLng(28.27671111, 103.02976906), 12)

        adapterUnit = AdapterUnit().apply { setOnItemClickListener(this@HomeActivity) }
        listProject.layoutManager = LinearLayoutManager(baseContext)
        listProject.adapter = adapterUnit
        listProject.setHasFixedSize(true)

        initKml()
    }

    /**
     * Runs KmlThread on a plain Thread so KmlUtils.addLine runs off the main thread; both objects
     * are kept so onDestroy can stop it.
     */
    private fun initKml() {
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread?.start()
    }

    //当点击页面中的每个按钮,要执行的动作会在此方法中执行
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSummary -> mPresenter?.queryTunnelProgressStat()  //统计

            R.id.btnMenu -> {   //工程筛选
                if (!drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
            // Switches to unit-project mode: the list and map markers are cleared before the
            // query, and updateTunnelProject later rebuilds both.
            R.id.btnSwitch1 -> {
                markerType = 1
                btnSwitch1.setBackgroundResource(R.drawable.oval_white)
                btnSwitch1.setImageResource(R.mipmap.icon_map_switch_model_selected)
                btnSwitch2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_theme))
                btnSwitch2.setImageResource(R.mipmap.icon_map_switch_scenario_normal)

                adapterUnit.data.clear()
                adapterUnit.notifyDataSetChanged()
                for (marker in markers) marker.remove()

                mPresenter?.queryTunnelUnitProj()
            }
            R.id.btnSwitch2 -> {
                markerType = 2
                btnSwitch1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_theme))
                btnSwitch1.setImageResource(R.mipmap.icon_map_switch_model_normal)
                btnSwitch2.setBackgroundResource(R.drawable.oval_white)
                btnSwitch2.setImageResource(R.mipmap.icon_map_switch_scenario_selected)

                // Temporary-building taps open a panorama instead of the panel, so an open panel
                // is closed first.
                if (bimIsShowing) switchBim()

                adapterUnit.data.clear()
                adapterUnit.notifyDataSetChanged()
                for (marker in markers) marker.remove()

                mPresenter?.queryTempBuilding()

            }
            R.id.rlPrjInfo -> {
                // The presenter holds the project info text; when it is empty it is fetched first
                // and updateProjectInfo then shows the dialog.
                if (mPresenter?.getProjectInfo().isNullOrEmpty()) {
                    mPresenter?.queryProjectInfo()
                } else {
                    showProjectInfo()
                }
            }
            R.id.btnLocate -> {
                val networkType = DeviceUtils.getNetworkType(baseContext)
                // The code treats network type 0 as no network and stops here.
                if (networkType == 0) {
                    ToastUtil.show(baseContext, R.string.no_network)
                    return
                }
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIMGIS, PermissionOperateUtil.Action.QUERY) { shouldUpdate ->
                    if (shouldUpdate) {
                        val intentUnity = Intent(this, UnityActivity::class.java)
                        intentUnity.putExtra("command", "1000")
                        // Command "1000" opens directly on Wi-Fi; on any other network the user
                        // must first confirm the load tip dialog.
                        if (networkType == ConnectivityManager.TYPE_WIFI) launchActivity(intentUnity)
                        else {
                            DialogUtil.showDialog(this, getString(R.string.bim_load_tip), object : DialogUtil.ConfirmListener {
                                override fun onConfirm() {
                                    launchActivity(intentUnity)
                                }
                            })
                        }
                    }
                }
            }
            R.id.btnClose -> {
                if (bimIsShowing) switchBim()
            }
            R.id.btnProcess -> {
                val intentProcess = Intent(this, ProcessConnectionActivity::class.java)
                intentProcess.putExtra("projectName", tvPrjName.text.toString())
                launchActivity(intentProcess)
            }
            R.id.btnForecast -> {
                // Needs a selected marker; selectMarker is only set by a unit-project selection in
                // onMarkerClick.
                val tunnelUnitProjE = selectMarker!!.`object` as TunnelUnitProjectE
                val intentUnity = Intent(this, UnityActivity::class.java)
                intentUnity.putExtra("command", "8000")
                intentUnity.putExtra("id", tunnelUnitProjE.unit_proj_id.toString())
                launchActivity(intentUnity)
            }
            // rlBim is only visible for projects whose unit_project_is_bim is 1; after the
            // permission check it opens the model with command "3000" and the project id.
            R.id.rlBim -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIMGIS, PermissionOperateUtil.Action.QUERY) { shouldUpdate ->
                    if (shouldUpdate) {
                        val tunnelUnitProjE = selectMarker?.`object` as TunnelUnitProjectE
                        val intentUnity = Intent(this, UnityActivity::class.java)
                        intentUnity.putExtra("command", "3000")
                        intentUnity.putExtra("id", tunnelUnitProjE.unit_proj_id.toString())
                        launchActivity(intentUnity)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        drawer.closeDrawer(GravityCompat.END)
        // A project without a marker or an object that is not a TunnelUnitProjectE is caught and
        // only logged.
        try {
            // The marker is found by its project, because markers skips entries that got none.
            val marker = markers.first { it.`object` === adapterUnit.data[position] }
            if (markerType == 1) {
                val tunnelUnitProjE = marker.`object` as TunnelUnitProjectE
                // A list tap does not close the panel the way a second tap on the same marker
                // would. Example: tapping project 5 twice leaves prePrjId at 5 with the panel
                // shown, so the second tap does nothing. If the panel was closed, the tap reopens
                // it.
                if (prePrjId != tunnelUnitProjE.unit_proj_id || !bimIsShowing) {
                    onMarkerClick(marker)
                    prePrjId = tunnelUnitProjE.unit_proj_id
                }
            } else {
                // In temporary-building mode every tap opens the panorama, so no repeat check is
                // needed.
                onMarkerClick(marker)
            }
        } catch (e: Exception) {
            AppLog.e("获取marker失败")
        }

    }

    override fun updateUnit(data: List<BridgeUnitE>) {

    }

    override fun updateTunnelProject(list: List<TunnelUnitProjectE>) {
        // The adapter type is set before the data so rows bind with the unit-project layout.
        adapterUnit.setType(1)
        adapterUnit.setNewData(list)
        addMarker(list)
    }

    override fun updateProjectInfo(tunnelProjectInfoE: TunnelProjectInfoE) {
        // The argument is not read; showProjectInfo takes the text from the presenter.
        showProjectInfo()
    }

    override fun updateTunnelProgressStat(list: List<TunnelProgressStatE>) {
        layer = BimLayer(this, list)
        layer?.showBimLayer()
    }

    override fun updateProjectProgress(projectProgressE: ProjectProgressE) {
        // build_percent is parsed to a float for the progress animation and shown with a percent
        // sign, e.g. "37.5" gives 37.5f and "37.5%".
        progressView.updateAnimator(NumberUtil.strToFloat(projectProgressE.build_percent), "${projectProgressE.build_percent}%")

    }

    override fun updateTempBuilding(list: List<TunnelUnitProjectE>) {
        // Stored before the markers are built so a marker tap can pass the whole list on.
        tempBuildingList = list
        adapterUnit.setType(2)
        adapterUnit.setNewData(list)
        addMarker(list)
    }

    /**
     * Bottom dialog 80% of the screen high, e.g. 1600 px on a 2000 px screen. The text is bound
     * from the presenter at show time, and the dialog closes on flClose, an outside tap or back.
     */
    private fun showProjectInfo() {
        AnyLayer.dialog(this)
                .contentView(LayoutInflater.from(this).inflate(R.layout.bim_dialog_project_info, null, false)
                        .apply {
                            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                height = (DeviceUtil.getScreenHeight(this@HomeActivity) * 0.8f).toInt()
                            }
                        })
                .gravity(Gravity.BOTTOM)
                .backgroundDimAmount(0.5f)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
                .bindData { layer: Layer ->
                    layer.getView<TextView>(R.id.tvContent).text = mPresenter?.getProjectInfo()
                }
                .onClickToDismiss(R.id.flClose)
                .show()
    }

    /**
     * Old markers are removed before the new set is built, one marker per item. An item that
     * throws is skipped silently, which is why markers can be shorter than data and onItemClick
     * looks markers up by object.
     */
    private fun addMarker(data: List<TunnelUnitProjectE>) {
        for (marker in markers) marker.remove()
        val boundList = arrayListOf<LatLng>()
        markers.clear()
        for (tunnelUnitProjectE in data) {
            try {
                val view: View
                val latLng: LatLng
                var anchorX = 0f
                var isColor = false
                // Temporary buildings use their own coordinates. Unit project types 2 and 3 are
                // drawn with isColor and anchorX 0.5; every other item uses anchorX 0.
                if (markerType == 2) {
                    latLng = LatLng(tunnelUnitProjectE.temp_building_latitude.toDouble(), tunnelUnitProjectE.temp_building_longitude.toDouble())
                    if (tunnelUnitProjectE.unit_proj_type == 2 || tunnelUnitProjectE.unit_proj_type == 3) {
                        isColor = true
                        anchorX = 0.5f
                    }
                    view = TempBuildingMarkerView(baseContext, 1, tunnelUnitProjectE.temp_building_name)
                } else {
                    latLng = LatLng(tunnelUnitProjectE.unit_proj_latitude.toDouble(), tunnelUnitProjectE.unit_proj_longitude.toDouble())
                    view = MapMarkerView(baseContext, tunnelUnitProjectE.unit_proj_type, tunnelUnitProjectE.unit_proj_name, false)
                }

                // The point is added before the icon and marker are created, so a later failure
                // still leaves it in the bounds.
                boundList.add(latLng)
                val icon = BitmapDescriptorFactory.fromView(view)

                val marker = AMapUtil.addMarker(aMap, latLng, icon, anchorX = anchorX, isColor = isColor)
                // This link from marker to item is what onMarkerClick and onItemClick read.
                marker.`object` = tunnelUnitProjectE
                markers.add(marker)
            } catch (e: Exception) {

            }
        }
        AMapUtil.setBounds(aMap, boundList)
    }

    /**
     * Returning true marks the tap as handled; a null marker returns false.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker == null) return false
        marker.setToTop()

        if (marker.`object` is TunnelUnitProjectE) {
            val tunnelUnitProjectE = marker.`object` as TunnelUnitProjectE

            if (markerType == 2) {
                // The tempBuildingList cast to Serializable lets the list go into the Intent
                // extra.
                launchActivity(Intent(this, PanoramicActivity::class.java)
                        .putExtra("url", tunnelUnitProjectE.url)
                        .putExtra("areaName", tunnelUnitProjectE.temp_building_name)
                        .putExtra("tempBuildingList", tempBuildingList as Serializable)
                )
            } else {
                // A new selection: the previous marker is redrawn unselected, and its
                // unit_project_is_bim is kept for the height check; -1 means nothing was selected
                // before.
                if (marker != selectMarker) {
                    val preSwitchIsBim = if (selectMarker != null) {
                        val preSelectUnitProjectE = selectMarker?.`object` as TunnelUnitProjectE
                        val preSwitchIsBim = preSelectUnitProjectE.unit_project_is_bim
                        //设置上一个点击的Marker为可选择状态
                        selectMarker?.setIcon(BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, preSelectUnitProjectE.unit_proj_type, preSelectUnitProjectE.unit_proj_name, false)))
                        preSwitchIsBim
                    } else {
                        -1
                    }
                    //设置当前点击的Marker为选择状态
                    selectMarker = marker
                    val curSwitchIsBim = tunnelUnitProjectE.unit_project_is_bim

                    // rlBim visibility sets the panel height used below: 684 mm when shown, 404 mm
                    // when hidden, each plus dm_margin_l.
                    if (tunnelUnitProjectE.unit_project_is_bim == 1) rlBim.visibility = View.VISIBLE
                    else rlBim.visibility = View.GONE
                    prePrjId = tunnelUnitProjectE.unit_proj_id

                    tvPrjName.text = tunnelUnitProjectE.unit_proj_name
                    tvLength.text = "${tunnelUnitProjectE.unit_proj_pile_length}米"
                    val strStake = tunnelUnitProjectE.unit_proj_pile_prefix + tunnelUnitProjectE.unit_proj_pile_start +
                            "——" + tunnelUnitProjectE.unit_proj_pile_prefix + tunnelUnitProjectE.unit_proj_pile_end
                    tvStake.text = strStake
                    GlideUtil.display(this, tunnelUnitProjectE.url, imgBim, R.drawable.bim_24)

                    selectMarker?.setIcon(BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, tunnelUnitProjectE.unit_proj_type, tunnelUnitProjectE.unit_proj_name, true)))

                    // A change of unit_project_is_bim between selections changes the panel height,
                    // so a new animator is needed. With no earlier selection the flag keeps its
                    // value.
                    if (preSwitchIsBim != -1) {
                        isReinitializeAnimator = preSwitchIsBim != curSwitchIsBim
                    }
                    // A closed panel is opened by switchBim. An open panel whose height changed is
                    // moved from its current translationY to the new offset. This animator is not
                    // stored and the flag stays true, so the next switchBim closes with a fresh
                    // animator.
                    if (!bimIsShowing) {
                        switchBim()
                    } else if (isReinitializeAnimator) {
                        val panelOffset = AutoSizeUtils.mm2px(baseContext, if (rlBim.visibility == View.VISIBLE) 684f else 404f) + resources.getDimensionPixelSize(R.dimen.dm_margin_l)
                        val animator = ValueAnimator.ofInt(layoutBim.translationY.toInt(), -panelOffset)
                        animator.addUpdateListener {
                            val value = it.animatedValue as Int
                            layoutBim.translationY = value.toFloat()
                            btnLocate.translationY = value.toFloat()
                        }
                        animator.duration = 500
                        animator.start()
                    }

                    // The answer arrives in updateProjectProgress.
                    mPresenter?.queryProjectProgress(tunnelUnitProjectE.unit_proj_id)
                } else {
                    // A second tap on the selected marker toggles the panel.
                    switchBim()
                }
            }
        }

        return true
    }

    /**
     * Opening builds 0 to -panelOffset and clears isReinitializeAnimator. Closing reverses that
     * animator back to 0 unless the height changed, in which case a new -panelOffset to 0 animator
     * is built. The else branch of the when is only reached while closed, so it always builds 0 to
     * -panelOffset.
     */
    private fun switchBim() {
        if (isReinitializeAnimator || !bimIsShowing) {
            val panelOffset = AutoSizeUtils.mm2px(baseContext, if (rlBim.visibility == View.VISIBLE) 684f else 404f) + resources.getDimensionPixelSize(R.dimen.dm_margin_l)
            animator = when {
                isReinitializeAnimator && bimIsShowing -> ValueAnimator.ofInt(-panelOffset, 0)
                else -> ValueAnimator.ofInt(0, if (bimIsShowing) panelOffset else -panelOffset)
            }
            animator?.addUpdateListener {
                val value = it.animatedValue as Int
                layoutBim.translationY = value.toFloat()
                btnLocate.translationY = value.toFloat()
            }
            animator?.duration = 500
            animator?.start()
            // Leaves the flag false.
            if (isReinitializeAnimator) isReinitializeAnimator = !isReinitializeAnimator
            bimIsShowing = !bimIsShowing
        } else {
            animator?.reverse()
            bimIsShowing = !bimIsShowing
        }
    }

    /**
     * Back closes the drawer first, then the panel, and only then leaves the activity.
     */
    override fun onBackPressed() {
        when {
            drawer.isDrawerOpen(GravityCompat.END) -> drawer.closeDrawer(GravityCompat.END)
            bimIsShowing -> switchBim()
            else -> super.onBackPressed()
        }
    }

    /**
     * AMap's MapView needs each activity lifecycle call forwarded to it.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        // Listeners are removed before end() so that jumping to the final value does not move
        // views of a destroyed activity.
        animator?.removeAllUpdateListeners()
        animator?.end()
        if (myThread != null && myThread!!.isAlive) {
            // stopThread only clears a flag that run checks once at its start, so it only stops a
            // thread that has not reached that check.
            myRunnable?.stopThread()
        }
        myThread = null

        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    private var myRunnable: KmlThread? = null
    private var myThread: Thread? = null

    /**
     * Holds the map and context through WeakReference so the worker thread does not keep them
     * reachable; run reads both once through get()!!.
     */
    private class KmlThread(aMap: AMap, context: Context) : Runnable {
        /**
         * Stays true until stopThread; run loads the line only while it is true.
         */
        private var stopFlag: Boolean = true

        private val aMap: WeakReference<AMap> = WeakReference(aMap)
        private val context: WeakReference<Context> = WeakReference(context)

        override fun run() {
            if (stopFlag) {
                // Adds the line from the KML file "lxk3.kml" to the map through KmlUtils.
                KmlUtils(aMap.get()!!, context.get()!!).addLine("lxk3.kml")
            }
        }

        fun stopThread() {
            stopFlag = false
        }
    }

}
