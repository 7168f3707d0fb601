/*
 * Shows one rectification record and its reply history, and lets the user answer it on
 * CloseStateActivity. initData reads the record id from the intent, sets up the list and its
 * header, and asks the presenter for both the detail and the replies. updateDetail fills the
 * header text and media, and updateReplyData fills the reply list. updateReplyData also sets id,
 * rectifyId, rectifyReplyId and type, which ReplyClickListener forwards as extras. onRestart
 * reloads the replies so those fields and the button follow any change made on the next screen.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationDetailComponent
import com.zenvevel.quality.di.module.RectificationDetailModule
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.mvp.presenter.RectificationDetailPresenter
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectificationDetail
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_activity_rectification_detail.*
import kotlinx.android.synthetic.main.quality_header_rectification_detail.*

class RectificationDetailActivity : IBaseActivity<RectificationDetailPresenter>(), RectificationDetailContract.View {

    // Backs listView: it holds the inflated header and, after updateReplyData, the reply rows.
    @Inject
    lateinit var adapter: AdapterRectificationDetail
    @Inject
    lateinit var adapterVideo: AdapterVideo

    private var footerView: View? = null
    // Record id from the intent (0 if absent); used for both presenter requests and forwarded to
    // CloseStateActivity.
    internal var id: Int = 0
    // Only updateReplyData writes these; when type goes back to 1 they keep whatever they last
    // held, 0 at start.
    internal var rectifyId: Int = 0
    internal var rectifyReplyId: Int = 0
    // 1 means the button is in reply mode, 2 means reject mode, matching the button text set in
    // updateReplyData.
    internal var type = 1

    // Holds the activity and reads its fields only when clicked, so the extras reflect the latest
    // updateReplyData result rather than the values at setup time.
    private class ReplyClickListener(private val host: RectificationDetailActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val intent = Intent(host, CloseStateActivity::class.java)
            intent.putExtra("id", host.id)
            intent.putExtra("rectifyId", host.rectifyId)
            intent.putExtra("rectifyReplyId", host.rectifyReplyId)
            intent.putExtra("type", host.type)
            host.launchActivity(intent)
        }
    }

    // Fills the @Inject fields; adapter and adapterVideo are lateinit, so touching them before
    // injection throws.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationDetailComponent
                .builder()
                .appComponent(appComponent)
                .rectificationDetailModule(RectificationDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_rectification_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_rectification_detail)
        id = intent.getIntExtra("id", 0)
        listView.init(LinearLayoutManager(baseContext), adapter, null, null, false)
        // The header layout holds tvPerson1, tvContent and the media views that updateDetail
        // writes; passing the recycler as parent without attaching gives it correct layout params.
        adapter.addHeaderView(layoutInflater.inflate(R.layout.quality_header_rectification_detail, listView.recyclerView, false))
        btnReply.setOnClickListener(ReplyClickListener(this))
        // Detail and replies are requested separately, so either view callback may arrive first.
        mPresenter?.getDetail(id)
        mPresenter?.getReplies(id)
    }

    // Back from CloseStateActivity: the replies, and so the button's mode, may have changed.
    override fun onRestart() {
        super.onRestart()
        mPresenter?.getReplies(id)
    }

    override fun updateDetail(data: RectificationE) {
        tvPerson1.text = data.rectify_account_name
        tvPerson2.text = data.account_name
        // Date and time joined by two spaces, e.g. "2020-01-02  10:30".
        tvTime.text = data.rectify_date + "  " + data.rectify_time
        tvContent.text = data.rectify_content
        // Example: organ "Site A" with position "Floor 3" gives "Site A-Floor 3"; an empty
        // position gives just "Site A".
        tvAddress.text = StringBuilder().apply {
            append(if (data.rectify_position.isEmpty()) {
                data.organ
            } else {
                "${data.organ}-${data.rectify_position}"
            })
        }.toString()
        val videos = ArrayList<String>()
        val pictures = ArrayList<String>()

        for (file in data.video_list) {
            videos.add(file.url)
        }

        for (file in data.pic_list) {
            pictures.add(file.url)
        }
        // With no media at all, the whole attachment block is hidden and the per-list handling
        // below is skipped.
        if (videos.isEmpty() && pictures.isEmpty()) {
            layoutFj.visibility = View.GONE
            return
        }
        // Each empty list hides its own list and caption; e.g. two pictures and no videos leaves
        // only the picture part visible.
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

    override fun updateReplyData(replies: List<RectificationDetailE>) {
        // With no replies, the list and the button mode stay as they were, and type keeps its
        // initial value 1.
        if (replies.isEmpty()) {
            tvRecord.visibility = View.GONE
        } else {
            tvRecord.visibility = View.VISIBLE
            adapter.setNewData(replies)
            // Only the last reply decides the mode. A zero deny_account_id_union switches the
            // button to reject and captures that reply's ids for the next screen; otherwise it
            // is back to reply.
            if (replies[replies.size - 1].deny_account_id_union == 0) {
                rectifyId = replies[replies.size - 1].rectify_id_union
                rectifyReplyId = replies[replies.size - 1].rectify_reply_id
                type = 2
                btnReply.background = getDrawable(R.drawable.shape_btn_yellow)
                btnReply.text = getString(R.string.quality_rectification_reject)
            } else {
                // The last reply was rejected: the next step is a new reply again.
                type = 1
                btnReply.background = getDrawable(R.drawable.quality_shape_btn_theme)
                btnReply.text = getString(R.string.quality_rectification_reply)
            }
        }
    }
}
