/*
 * When the stake-correct dialog is confirmed, this writes the two entered stakes into the
 * activity's part row mIndex. It then asks the presenter to judge the start pile for
 * mBuildPartType and subProjectId, and closes the layer.
 */
package com.zenvevel.log.mvp.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.zenvevel.log.R
import com.zenvevel.log.mvp.ui.widget.ItemDailyProgress
import per.goweii.anylayer.Layer

internal class StakeCorrectClickListener(private val binder: StakeCorrectDataBinder, private val layer: Layer) : View.OnClickListener {

    override fun onClick(v: View) {
        binder.activity.run {
            itemDailyProgress = findViewById<LinearLayout>(R.id.buildPartLayout).getChildAt(mIndex) as ItemDailyProgress
            itemDailyProgress?.setStake(tvStakeStart?.text.toString(), tvStakeEnd?.text.toString())
        }
        binder.activity.presenter?.queryTunnelJudgedPile(binder.activity.tvStakeStart?.text.toString(), binder.activity.mBuildPartType, binder.activity.subProjectId)
        layer.dismiss()
    }
}
