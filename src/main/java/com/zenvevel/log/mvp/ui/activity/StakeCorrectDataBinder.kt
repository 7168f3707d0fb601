package com.zenvevel.log.mvp.ui.activity

import android.view.View
import android.widget.TextView
import com.zenvevel.log.R
import per.goweii.anylayer.Layer

/**
 * Binds the stake correction dialog: its two stakes are typed on the stake keypad, and its
 * submit button applies them through StakeCorrectClickListener.
 */
internal class StakeCorrectDataBinder(val activity: ReportProgressActivity) : Layer.DataBinder {

    override fun bindData(layer: Layer) {
        activity.tvStakeStart = layer.getView<TextView>(R.id.tvStakeStart)
        activity.tvStakeEnd = layer.getView<TextView>(R.id.tvStakeEnd)
        activity.tvStakeStart?.setOnClickListener {
            activity.stakeTag = 3
            activity.showStakeInputDialog()
        }
        activity.tvStakeEnd?.setOnClickListener {
            activity.stakeTag = 4
            activity.showStakeInputDialog()
        }
        layer.getView<View>(R.id.btnSubmit).setOnClickListener(StakeCorrectClickListener(this, layer))
    }
}
