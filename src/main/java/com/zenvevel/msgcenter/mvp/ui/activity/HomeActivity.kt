/*
 * Message-centre screen: a horizontal list of categories with unread counts above a paged message
 * list for the chosen category, where a null category means all. It loads the counts at start and
 * loads messages page by page through RefreshRecyclerView's refresh and load-more callbacks;
 * picking a category stores its msg_type and refreshes. Read and delete go through HomePresenter,
 * and each success edits the adapter in place and posts UPDATE_MSG_COUNT_LIST, which this screen
 * also receives to reload the counts. Batch mode turns on tick boxes in AdapterMsg, and the batch
 * buttons act on the ticked rows.
 */
package com.zenvevel.msgcenter.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.EventBusTags
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.di.component.DaggerHomeComponent
import com.zenvevel.msgcenter.di.module.HomeModule
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.mvp.presenter.HomePresenter
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsgHome
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.msg_activity_home.*

import javax.inject.Inject

import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 消息中心: the categories with their unread counts on top, the messages of the chosen category
 * (all at first) below. A row is swiped to mark it read or delete it; in batch mode rows are
 * ticked and then marked read or deleted together.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @Inject
    lateinit var adapterMsgHome: AdapterMsgHome
    @Inject
    lateinit var adapterMsg: AdapterMsg

    //当前分类, null = 全部
    private var msgType: Int? = null

    /**
     * Fills the presenter and both adapters; initData uses all of them, so injection has to be
     * done before it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.msg_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.msg_center)
        // The title bar's right-hand text becomes the batch-mode toggle, handled in onClick.
        val tvRight = findViewById<TextView>(R.id.tvRight)
        tvRight.visibility = View.VISIBLE
        tvRight.setText(R.string.msg_batch)
        tvRight.setOnClickListener(this)
        btnBatchRead.setOnClickListener(this)
        btnBatchDel.setOnClickListener(this)

        listType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listType.adapter = adapterMsgHome
        // AdapterMsgHome colours the row whose position equals selected, so the whole list is
        // redrawn to move the highlight.
        adapterMsgHome.setOnItemClickListener { _, _, position ->
            adapterMsgHome.selected = position
            adapterMsgHome.notifyDataSetChanged()
            // msgType must be set before the refresh, because loadListData reads it when building
            // the query.
            msgType = adapterMsgHome.data[position].msg_type
            listView.refresh()
        }
        adapterMsg.setOnItemChildClickListener(this)
        // This activity serves as both the refresh and the load-more callback.
        listView.init(LinearLayoutManager(this), adapterMsg, this, this)
        // Loads the category counts only; messages are requested through onRefresh and onLoadMore.
        mPresenter?.queryMsgHome()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //批量模式: 勾选后标为已读或删除
            R.id.tvRight -> {
                adapterMsg.checkStyle = !adapterMsg.checkStyle
                adapterMsg.data.forEach { it.check = false }
                adapterMsg.notifyDataSetChanged()
                (v as TextView).setText(if (adapterMsg.checkStyle) R.string.cancel else R.string.msg_batch)
                llBatch.visibility = if (adapterMsg.checkStyle) View.VISIBLE else View.GONE
            }
            // Sends one read request per ticked message, e.g. three ticks give three requests,
            // three readSuccessful calls and three count updates.
            R.id.btnBatchRead -> adapterMsg.data.filter { it.check }.forEach { mPresenter?.readMsg(it) }
            // Unlike read, delete sends all ticked messages in one request, and sends nothing when
            // none are ticked.
            R.id.btnBatchDel -> adapterMsg.data.filter { it.check }.let { if (it.isNotEmpty()) mPresenter?.delMsg(it) }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item ends the click handling without any action.
        val item = adapterMsg.getItem(position) ?: return
        when (view.id) {
            // The swipe menu's read button marks just this message read.
            R.id.btnRead -> mPresenter?.readMsg(item)
            // Deleting one row uses the same list-based call as the batch delete.
            R.id.btnDel -> mPresenter?.delMsg(listOf(item))
            R.id.rlItem -> {
                // In batch mode a tap on the row only flips its tick and redraws that one row.
                if (adapterMsg.checkStyle) {
                    item.check = !item.check
                    adapterMsg.notifyItemChanged(position)
                } else {
                    // Opening a message reads it; it opens the screen of its module as a push
                    // message does
                    if (item.msg_status == 1) mPresenter?.readMsg(item)
                    // The JSON holds only module_eng_union, which MsgUtil uses to decide which
                    // screen to open.
                    MsgUtil.onMsgClickDeal(this, JSONObject().put("module_eng_union", item.module_eng_union))
                }
            }
            //待办: opens the screen where it is handled; handle_over then refreshes
            R.id.btnOperate -> MsgUtil.onMsgClickDeal(this, JSONObject().put("module_eng_union", item.module_eng_union))
        }
    }

    /**
     * A refresh resets page to 0 before loading, so the list starts again from the first page.
     */
    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages are zero-based: with pageCount 3, loads fetch pages 0, 1 and 2, and the next
        // load-more makes page 3, which is not below 3, so setNoMore runs instead of a request.
        if (++page < pageCount) loadListData()
        else listView.setNoMore()
    }

    /**
     * Uses the current msgType and page, so callers set both before calling.
     */
    override fun loadListData() {
        mPresenter?.queryMsg(msgType, page)
    }

    /**
     * Puts RefreshRecyclerView into its failure state when a message query fails.
     */
    override fun loadListError() {
        listView.loadFail()
    }

    override fun updateMsgHome(list: List<MsgHomeE>) {
        // selected is not reset, so after the counts reload the highlight stays on the same
        // position.
        adapterMsgHome.setNewData(list.toMutableList())
    }

    override fun updateMsgList(result: NetListExt<MsgE>) {
        // Stores total_pages first, because onLoadMore compares page against it.
        pageCount = result.total_pages
        listView.notifyData(result.result)
    }

    override fun readSuccessful(msg: MsgE) {
        // The shown message is changed in place to status 2, which AdapterMsg draws as read, and
        // its tick is cleared.
        msg.msg_status = 2
        msg.check = false
        adapterMsg.notifyDataSetChanged()
        // Every subscriber of this tag reloads its counts, this screen's updateMsgCount included.
        EventBus.getDefault().post(1, EventBusTags.UPDATE_MSG_COUNT_LIST)
    }

    override fun delSuccessful(list: List<MsgE>) {
        // removeAll matches by equals(); the list came from the adapter's own items, so those rows
        // are the ones removed.
        adapterMsg.data.removeAll(list)
        adapterMsg.notifyDataSetChanged()
        EventBus.getDefault().post(1, EventBusTags.UPDATE_MSG_COUNT_LIST)
    }

    /**
     * Reloads the message list whenever UPDATE_LIST is posted.
     */
    @Subscriber(tag = EventBusTags.UPDATE_LIST)
    private fun updateList(any: Any) {
        listView.refresh()
    }

    /**
     * Also fires after this screen's own read and delete, which post this tag.
     */
    @Subscriber(tag = EventBusTags.UPDATE_MSG_COUNT_LIST)
    private fun updateMsgCount(any: Any) {
        mPresenter?.queryMsgHome()
    }

    /**
     * Reloads both the message list and the category counts.
     */
    @Subscriber(tag = EventBusTags.HANDLE_OVER)
    private fun handleOver(any: Any) {
        listView.refresh()
        mPresenter?.queryMsgHome()
    }
}
