/*
 * Shows one person's profile, passed in through the intent under "data": text fields, avatar, ID
 * photos and, for accounts flagged special, a list of cards loaded through the presenter. Header
 * and card-row buttons first ask PermissionOperateUtil for the matching permission, then open an
 * edit screen or ask the presenter to delete. The presenter answers through updatePerson,
 * updateCards and delCardSuccessful. EventBus messages tagged "update_person_info" and
 * "update_person_card" make the screen query again after edits elsewhere, using the account_id of
 * the profile kept in person.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonDetailComponent
import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.presenter.PersonDetailPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterCard
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.person_activity_person_detail.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PersonDetailActivity : IBaseActivity<PersonDetailPresenter>(), PersonDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by Dagger in setupActivityComponent, which must run before initData attaches it to
     * cardList.
     */
    @Inject
    lateinit var cardAdapter: AdapterCard

    /**
     * Null until initData reads the intent extra. Replaced only when updatePerson receives a
     * non-null profile. Later queries and launched screens take account_id from it.
     */
    private var person: PersonE? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module receives this activity as the view, so the presenter can call back into it;
        // inject then fills cardAdapter.
        DaggerPersonDetailComponent
                .builder()
                .appComponent(appComponent)
                .personDetailModule(PersonDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // The base class inflates this layout id.
        return R.layout.person_activity_person_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_detail)
        // The same "data" key carries the profile into PersonAddActivity in btnClick.
        person = intent.getParcelableExtra("data")
        person?.apply {
            tvName.text = account_name
            tvPart.text = organ
            tvDuty.text = account_job
            tvAccount.text = account
            // A masked account cannot be dialed
            account?.also {
                if (it.contains("*"))
                    // When account is null, neither branch runs, so btnCall keeps the visibility
                    // set in the layout.
                    btnCall.visibility = View.GONE
                else
                    btnCall.visibility = View.VISIBLE
            }
            // Only status 1 reads as on duty; 0 or any other value shows the non-duty text.
            tvStatus.text = if (account_status == 1) getString(R.string.person_at_duty) else getString(R.string.person_non_duty)
            // Any non-zero value reads as "is", but the card section below needs exactly 1. For
            // example, a value of 2 shows "is" yet hides the cards.
            tvIsSpecial.text = if (account_special != 0) getString(R.string.`is`) else getString(R.string.not)
            tvStaffRole.text = role

            // Type 70 takes the company from account_service_company, relabels the duty and
            // company rows and shows rtSpecial. Every other type uses organ_company and hides it.
            when (organ_type) {
                70 -> {
                    tvCompany.text = account_service_company
                    tvPersonDuty.setText(R.string.person_worker_type_m)
                    tvCompanyName.setText(R.string.person_company2_m)
                    rtSpecial.visibility = View.VISIBLE
                }
                else -> {
                    tvCompany.text = organ_company
                    tvPersonDuty.setText(R.string.person_duty_m)
                    tvCompanyName.setText(R.string.person_company_m)
                    rtSpecial.visibility = View.GONE
                }
            }

            // A null url becomes "", and img_personal_mine is passed as the fallback image.
            GlideUtil.display(baseContext, defaultValue(person?.url, ""), imageHead, R.mipmap.img_personal_mine)
            if (!id_pic_list.isNullOrEmpty()) {
                idCardView.visibility = View.VISIBLE
                // Only each picture's url string reaches the idCard adapter.
                idCard.setNewData(id_pic_list!!.map { it.url })
            } else
                idCardView.visibility = View.GONE

            if (account_special == 1) {
                btnAddCard.visibility = View.VISIBLE
                cardList.visibility = View.VISIBLE
                cardList.layoutManager = LinearLayoutManager(baseContext)
                cardList.adapter = cardAdapter
                cardAdapter.setOnItemChildClickListener(this@PersonDetailActivity)
                // The list fills later, when the presenter calls updateCards.
                mPresenter?.queryCard(account_id)
            } else {
                btnAddCard.visibility = View.GONE
                cardList.visibility = View.GONE
            }
        }
    }

    fun btnClick(view: View) {
        // Each branch is chosen by the id of the clicked view; any other id does nothing.
        when (view.id) {
            R.id.btnCall -> {
                person?.account?.also {
                    DeviceUtils.openDial(this@PersonDetailActivity, it)
                }
            }
            // The lambda runs with the permission result; when it is false, nothing is opened.
            R.id.btnEdit -> PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPDATE) { result ->
                if (result) {
                    Intent(this@PersonDetailActivity, PersonAddActivity::class.java).apply {
                        putExtra("data", person)
                        // Together with "data", type 1 opens PersonAddActivity on the existing
                        // person.
                        putExtra("type", 1)
                        launchActivity(this)
                    }
                }
            }
            R.id.btnAddCard -> PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.UPLOAD) { result ->
                if (result) {
                    Intent(this@PersonDetailActivity, CertificateAddActivity::class.java).apply {
                        // Without a "card" extra, CertificateAddActivity gets only the owner's id,
                        // which is the add case, in contrast to btnManage.
                        putExtra("accountId", person!!.account_id)
                        launchActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Position indexes cardAdapter's current data, so it must still match the row when the
     * permission callback runs.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btnManage -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.UPDATE) { result ->
                    if (result) {
                        val item = cardAdapter.getItem(position)
                        Intent(this@PersonDetailActivity, CertificateAddActivity::class.java).apply {
                            putExtra("accountId", person!!.account_id)
                            // Passing the selected card, alongside accountId, opens the same
                            // screen on that card.
                            putExtra("card", item)
                            launchActivity(this)
                        }
                    }
                }
            }
            R.id.btnDel -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.DELETE) { result ->
                    if (result) {
                        // The position travels with the card so delCardSuccessful can remove the
                        // same row.
                        mPresenter?.delCard(cardAdapter.getItem(position), position)
                    }
                }
            }
        }
    }

    override fun updatePerson(person: PersonE?) {
        // A null argument keeps the old profile, and the apply block below is skipped, so nothing
        // on screen changes.
        if (person != null)
            this.person = person

        person?.apply {
            tvName.text = account_name
            tvPart.text = organ
            tvDuty.text = account_job
            tvAccount.text = account
            // A masked account cannot be dialed
            account?.also {
                if (it.contains("*"))
                    btnCall.visibility = View.GONE
                else
                    btnCall.visibility = View.VISIBLE
            }
            tvStatus.text = if (account_status == 1) getString(R.string.person_at_duty) else getString(R.string.person_non_duty)
            tvIsSpecial.text = if (account_special != 0) getString(R.string.`is`) else getString(R.string.not)
            tvStaffRole.text = role

            when (organ_type) {
                70 -> {
                    tvPersonDuty.setText(R.string.person_worker_type_m)
                    tvCompanyName.setText(R.string.person_company2_m)
                    tvCompany.text = account_service_company
                }
                else -> {
                    tvPersonDuty.setText(R.string.person_duty_m)
                    tvCompanyName.setText(R.string.person_company_m)
                    tvCompany.text = organ_company
                }
            }

            GlideUtil.display(baseContext, defaultValue(url, ""), imageHead, R.mipmap.img_personal_mine)
            // Keep the cached login user's avatar in sync when viewing one's own profile
            if (account_id == DataHelper.getIntergerSF(this@PersonDetailActivity, "accountId")) {
                (DataHelper.getDeviceData(this@PersonDetailActivity, "user") as LoginE).also {
                    it.url = url
                    DataHelper.saveDeviceData(this@PersonDetailActivity, "user", it)
                    // Subscribers to "update_main_head" receive 1 and can reload the header avatar
                    // from the saved user.
                    EventBus.getDefault().post(1, "update_main_head")
                }
            }

            if (!id_pic_list.isNullOrEmpty()) {
                idCardView.visibility = View.VISIBLE
                idCard.setNewData(id_pic_list!!.map { it.url })
            } else
                idCardView.visibility = View.GONE

            // Unlike initData, cards are queried here whatever the special flag is. When the flag
            // is not 1, the list stays hidden.
            mPresenter?.queryCard(account_id)
            if (account_special == 1) {
                btnAddCard.visibility = View.VISIBLE
                cardList.visibility = View.VISIBLE
                cardList.layoutManager = LinearLayoutManager(baseContext)
                cardList.adapter = cardAdapter
                cardAdapter.setOnItemChildClickListener(this@PersonDetailActivity)
            } else {
                cardList.visibility = View.GONE
                btnAddCard.visibility = View.GONE
            }
        }
    }

    override fun updateCards(cards: MutableList<CardE>) {
        // Replaces the whole list rather than appending.
        cardAdapter.setNewData(cards)
    }

    override fun delCardSuccessful(position: Int) {
        // Drops the row the presenter confirmed deleted, without reloading the list.
        cardAdapter.remove(position)
    }

    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        // Only types 2 and 3 reload the profile; any other value is ignored.
        if (type == 2 || type == 3)
            person?.also {
                mPresenter?.queryPerson(it.account_id)
            }
    }

    @Subscriber(tag = "update_person_card")
    private fun updateCard(type: Int) {
        // Every type value reloads the cards. This depends on person having been set in initData.
        mPresenter?.also {
            it.queryCard(person!!.account_id)
        }
    }

    override fun useEventBus(): Boolean {
        // Returning true registers this activity for the two @Subscriber methods above.
        return true
    }

}
