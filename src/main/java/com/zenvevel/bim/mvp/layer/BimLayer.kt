package com.zenvevel.bim.mvp.layer

import android.app.Activity
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.mvp.ui.adapter.AdapterLayerProgress
import com.zenvevel.common.view.layer.DialogUtil
import per.goweii.anylayer.AnyLayer

/**
 * Bottom layer with the mileage progress of every tunnel, one row per part.
 */
class BimLayer(private val activity: Activity, private val list: List<TunnelProgressStatE>) {

    fun showBimLayer() {
        AnyLayer.dialog(activity)
                .contentView(R.layout.bim_layer_progress)
                .gravity(Gravity.BOTTOM)
                .backgroundDimAmount(0.5f)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
                .bindData { layer ->
                    val listProgress = layer.getView<RecyclerView>(R.id.listProgress)
                    listProgress.layoutManager = LinearLayoutManager(activity)
                    listProgress.adapter = AdapterLayerProgress().apply {
                        if (list.isNotEmpty()) setUnit(list[0].unit_proj_pile_prefix)
                        setNewData(list.flatMap { it.type_list })
                    }
                }
                .onClickToDismiss(R.id.flClose)
                .show()
    }
}
