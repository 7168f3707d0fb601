/*
 * Shows a technical clarification that arrives in full as the Parcelable extra "clarificationE":
 * its text, videos, pictures and attached files. Tapping a file opens it when FileUtil finds a
 * local copy; otherwise DownloadFileActivity is launched and the tapped position is saved in
 * filePosition. When an event tagged "change_file_status" arrives, changeFileStatus redraws that
 * row. Event bus registration is switched on so this subscriber can receive the event.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnicalDetailComponent
import com.zenvevel.quality.di.module.TechnicalDetailModule
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.contract.TechnicalDetailContract
import com.zenvevel.quality.mvp.presenter.TechnicalDetailPresenter
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_activity_technical_detail.*

import org.simple.eventbus.Subscriber

class TechnicalDetailActivity : IBaseActivity<TechnicalDetailPresenter>(), BaseQuickAdapter.OnItemClickListener, TechnicalDetailContract.View {

    @Inject
    lateinit var adapterFile: AdapterFileList
    @Inject
    lateinit var adapterVideo: AdapterVideo

    /**
     * Returning true opts this activity into event bus registration; without it changeFileStatus
     * would never be called.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTechnicalDetailComponent
                .builder()
                .appComponent(appComponent)
                .technicalDetailModule(TechnicalDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_technical_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.quality_technical_clarification_detail))
        // The file list must have its adapter and click listener in place before initWidgetValue
        // calls setNewData.
        listFile.layoutManager = LinearLayoutManager(this)
        adapterFile.setOnItemClickListener(this)
        listFile.adapter = adapterFile
        initWidgetValue()
    }

    private fun initWidgetValue() {
        // A missing extra makes this cast throw, so the activity needs "clarificationE" in its
        // intent.
        val technologyClarificationE = intent.getParcelableExtra<Parcelable>("clarificationE") as TechnologyClarificationE
        tvTheme.text = technologyClarificationE.quality_disclosure_theme
        tvWorkArea.text = technologyClarificationE.organ
        tvConfessor.text = technologyClarificationE.senders
        tvConfessed.text = technologyClarificationE.parters
        tvTime.text = technologyClarificationE.quality_disclosure_date
        tvContent.text = technologyClarificationE.quality_disclosure_content
        val videos = ArrayList<String>()
        val pictures = ArrayList<String>()
        // Both media lists are asserted non-null; a null list throws here instead of being treated
        // as empty.
        for (file in technologyClarificationE.video_list!!) {
            videos.add(file.url)
        }
        for (file in technologyClarificationE.pic_list!!) {
            pictures.add(file.url)
        }
        // Same rules as the other detail screens: no media hides the whole annex block, and
        // otherwise each empty list hides its own list and caption.
        if (videos.isEmpty() && pictures.isEmpty()) {
            layoutAnnex.visibility = View.GONE
        } else {
            if (videos.isEmpty()) {
                videoList.visibility = View.GONE
                videoTv.visibility = View.GONE
            } else {
                adapterVideo.notifyData(videos)
                videoList.setData(adapterVideo)
            }
            if (pictures.isEmpty()) {
                pictureList.visibility = View.GONE
                picTv.visibility = View.GONE
            } else {
                pictureList.addItem(pictures)
            }
        }
        // Unlike the media lists, a null file_list is allowed and just hides the attachment
        // section.
        if (technologyClarificationE.file_list.isNullOrEmpty()) {
            annexFile.visibility = View.GONE
        } else {
            annexFile.visibility = View.VISIBLE
            adapterFile.setNewData(technologyClarificationE.file_list)
        }
    }

    /**
     * Holds the index of the last tapped file that needed a download; only one position is kept at
     * a time.
     */
    private var filePosition: Int = 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is used directly as an index into adapterFile.data, which assumes the file
        // list has no header rows.
        val file = adapterFile.data[position]
        if (FileUtil.hasFile(this, file.url)) {
            val path = FileUtil.getFilePathByUrl(this, file.url)
            // If no path resolves for a file that was reported present, the tap does nothing.
            if (path != null) FileUtil.openFile(this@TechnicalDetailActivity, path)
        } else {
            // Remember the clicked item so it can be refreshed once the download finishes
            filePosition = position
            val intent = Intent(this, DownloadFileActivity::class.java)
            intent.putExtra("fileInfo", file)
            launchActivity(intent)
        }
    }

    /**
     * The Int payload is ignored; the row at filePosition is simply redrawn so it can show the
     * file's new state.
     */
    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        adapterFile.notifyItemChanged(filePosition)
    }
}
