/*
 * Builds a bottom sheet each time it is shown, from the list given to the constructor. For every
 * tunnel it appends a title TextView and then a vertical RecyclerView whose AdapterLayerProgress
 * gets that tunnel's stake prefix and its part rows. The views are created inside bindData, so
 * nothing is kept between calls to showBimLayer.
 */
package com.zenvevel.bim.mvp.layer

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.mvp.ui.adapter.AdapterLayerProgress
import com.zenvevel.common.view.layer.DialogUtil
import per.goweii.anylayer.AnyLayer

/**
 * Bottom layer with the mileage progress of every tunnel: its name, then one row per part with its own stake prefix.
 */
class BimLayer(private val activity: Activity, private val list: List<TunnelProgressStatE>) {

    fun showBimLayer() {
        // Each call creates a new layer and fills it afresh.
        AnyLayer.dialog(activity)
                .contentView(R.layout.bim_layer_progress)
                .gravity(Gravity.BOTTOM)
                .backgroundDimAmount(0.5f)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
                .bindData { layer ->
                    val llProgress = layer.getView<LinearLayout>(R.id.llProgress)
                    // Views are appended to llProgress in list order; an empty list leaves the
                    // sheet with only its layout.
                    for (tunnel in list) {
                        llProgress.addView(TextView(activity).apply { text = tunnel.unit_proj_name })
                        llProgress.addView(RecyclerView(activity).apply {
                            // Each RecyclerView gets its own LinearLayoutManager, because
                            // RecyclerView does not let one layout manager be attached to two
                            // views.
                            layoutManager = LinearLayoutManager(activity)
                            adapter = AdapterLayerProgress().apply {
                                // The prefix goes to the adapter separately, because BuildPartE
                                // rows do not carry it.
                                setUnit(tunnel.unit_proj_pile_prefix)
                                setNewData(tunnel.type_list)
                            }
                        })
                    }
                }
                .onClickToDismiss(R.id.flClose)
                .show()
    }
}
