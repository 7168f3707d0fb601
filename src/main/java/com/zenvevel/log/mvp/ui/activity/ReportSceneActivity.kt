/*
 * Fills the situation form from an existing SituationE when pageType is 2, or starts a new record
 * on the given weatherId otherwise. On save it checks the scene text and hands the form, plus the
 * picker's pictures, to the presenter. The presenter answers through uploadSuccess, which posts
 * areaId under "update_situation" on EventBus and closes the screen. onActivityResult passes pick
 * results on to the photo picker so chosen photos reach it.
 */
package com.zenvevel.log.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerReportSceneComponent
import com.zenvevel.log.di.module.ReportSceneModule
import com.zenvevel.log.entity.SituationE
import com.zenvevel.log.mvp.contract.ReportSceneContract
import com.zenvevel.log.mvp.presenter.ReportScenePresenter
import com.zenvevel.log.request.RUpdateSituation
import org.simple.eventbus.EventBus

/**
 * Reports (pageType 1, with "weatherId") or edits (pageType 2, with "situationE") the day's site
 * situation: scene, safety, problems and photos, saved on the day's weather record.
 */
class ReportSceneActivity : IBaseActivity<ReportScenePresenter>(), ReportSceneContract.View {

    /**
     * Sent back on the event bus after a save; 0 when the intent carries no "areaId".
     */
    private var areaId = 0
    /**
     * The record being edited, or a fresh one whose daily_weather_id is set on a new report; its
     * daily_weather_files is passed into the request as is, since the form never changes it.
     */
    private var situationE = SituationE()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReportSceneComponent.builder()
            .appComponent(appComponent)
            .reportSceneModule(ReportSceneModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.log_activity_report_scene

    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.log_scene_situation)
        areaId = intent.getIntExtra("areaId", 0)
        if (intent.getIntExtra("pageType", 1) == 2) {
            // A missing extra or one of another type makes this cast throw, so pageType 2 requires
            // "situationE".
            situationE = intent.getSerializableExtra("situationE") as SituationE
            findViewById<EditText>(R.id.etScene).setText(situationE.daily_weather_situation)
            findViewById<EditText>(R.id.etSafe).setText(situationE.daily_weather_safe_situation)
            findViewById<EditText>(R.id.etQuestion).setText(situationE.daily_weather_problem)
            findViewById<PhotoPicker>(R.id.picList).setNewData(situationE.file_list)
        } else {
            // New report: only the weather record's id is known, and it is 0 when the intent has
            // no "weatherId".
            situationE.daily_weather_id = intent.getIntExtra("weatherId", 0)
        }
        findViewById<TextView>(R.id.btnRight).setOnClickListener {
            val scene = findViewById<EditText>(R.id.etScene).text.toString()
            // Only the scene is required; safety and problem may be left blank. A scene of only
            // spaces, such as "  ", is refused too.
            if (scene.isBlank()) {
                ToastUtil.show(this, getString(R.string.please_input_full_info))
                return@setOnClickListener
            }
            // The texts are read at click time, so edits made after loading are what get sent; the
            // pictures go as a separate argument beside the request.
            mPresenter?.updateTunnelDailySituation(RUpdateSituation(situationE.daily_weather_id, scene,
                findViewById<EditText>(R.id.etSafe).text.toString(), findViewById<EditText>(R.id.etQuestion).text.toString(),
                situationE.daily_weather_files), findViewById<PhotoPicker>(R.id.picList).getPictures())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker handles its own pick results, so every result is passed on to it after the
        // base handling.
        findViewById<PhotoPicker>(R.id.picList).onActivityResult(requestCode, resultCode, data)
    }

    override fun uploadSuccess() {
        // Listeners of "update_situation" receive the areaId; killMyself then closes this screen.
        EventBus.getDefault().post(areaId, "update_situation")
        killMyself()
    }
}
