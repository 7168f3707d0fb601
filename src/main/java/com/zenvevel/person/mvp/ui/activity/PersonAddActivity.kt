/*
 * Adds or edits a person record. initData reads the launching intent: an extra "type" of 0 means
 * adding a person under an organization Node, and any other value means editing a PersonE. It
 * fills both the form and the shared request object r. Choosing an organization, role or service
 * company goes through activity results or pick dialogs, and the presenter loads the role and
 * company lists on first use and calls back into updateRoleList or updateServiceCompany. Pressing
 * btnRight checks the form, copies it into r and hands r and the pictures from both pickers to the
 * presenter. submitSuccessful then posts an update event and closes the screen after two seconds.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.md5
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonAddComponent
import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.entity.CompanyE
import com.zenvevel.person.entity.PersonRoleE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.presenter.PersonAddPresenter
import com.zenvevel.person.request.RPersonAddEdit
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person_add.*
import org.simple.eventbus.EventBus

class PersonAddActivity : IBaseActivity<PersonAddPresenter>(), PersonAddContract.View {

    /**
     * 0 means add and any other value means edit; it is read once in initData and read again in
     * submitSuccessful to choose the event value.
     */
    private var type: Int = 0
    private var org: Node? = null
    private var person: PersonE? = null
    /**
     * Set only when a newly chosen organization id differs from the one already in r, and never
     * cleared; after an edit it decides between event values 3 and 2.
     */
    private var orgChange: Boolean = false
    private var pic: String? = null

    /**
     * Request body shared by every handler. initData seeds it, the dialogs and organization result
     * overwrite single fields, and btnRight fills the rest, so fields not touched in this session
     * keep the values loaded from the edited person.
     */
    private val r = RPersonAddEdit()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonAddComponent
            .builder()
            .appComponent(appComponent)
            .personAddModule(PersonAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person_add
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The instance is not stored; only its construction with this activity matters here.
        KeyBoardUtil(this)

        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            setTitle(R.string.person_add)
            org = intent.getSerializableExtra("data") as Node?
        } else {
            setTitle(R.string.person_edit)
            person = intent.getParcelableExtra("data")
        }

        // Only add mode sets org, so this block fills the organization fields for a new person; in
        // edit mode org stays null and the person block below does this instead.
        org?.let {
            r.organ_id_union = it.organ_id
            tvAlong.text = it.organ
            tvCompany.text = it.organ_company

            // organ type 70: the service company is typed or picked instead of shown
            if (it.organ_type == 70) {
                tvCompany.visibility = View.GONE
                etServiceCompany.visibility = View.VISIBLE
                companyArrow.visibility = View.VISIBLE
                tvPersonDuty.setText(R.string.person_worker_type)
                tvCompanyName.setText(R.string.person_company2)
                etServiceCompany.setText("")
                // The company label was filled from the node above and is cleared here in add
                // mode, so the hidden view keeps no company text.
                if (type == 0) {
                    tvCompany.text = ""
                }
            }
        }

        person?.let {
            pic = it.url
            r.account_id = it.account_id
            // The stored password is carried over unchanged and is replaced by an md5 hash only if
            // a new one is typed before btnRight.
            r.account_password = it.account_password
            r.organ_id_union = it.organ_id_union
            r.account_pic = it.account_pic
            // the stored ID-card photos are kept unless replaced
            r.account_id_pic = it.account_id_pic ?: ""
            r.account_roles = it.roleIds

            tvName.setText(it.account_name)
            tvAlong.text = it.organ
            tvStaffRole.text = it.role
            tvDuty.setText(it.account_job)
            tvAccount.setText(it.account)
            // Radio pairs mirror stored flags, and btnRight maps them back: rb1/rb2 for
            // account_special (nonzero vs 0), rb3/rb4 for account_status (1 vs anything else) and
            // rb11/rb12 for account_attend_method. For example, a stored status of 5 checks rb4
            // and is saved back as 2.
            if (it.account_special != 0) rb1.isChecked = true else rb2.isChecked = true
            if (it.account_status != 1) rb4.isChecked = true else rb3.isChecked = true
            if (it.account_attend_method != 0) rb11.isChecked = true else rb12.isChecked = true
            // A blank url leaves picker1 empty instead of giving it one blank entry.
            if (!it.url.isNullOrBlank())
                picker1.setNewData(mutableListOf(defaultValue(it.url)))
            it.id_pic_list?.let { list -> picker2.setNewData(list.map { f -> f.url }) }

            if (it.organ_type == 70) {
                tvCompany.visibility = View.GONE
                etServiceCompany.visibility = View.VISIBLE
                companyArrow.visibility = View.VISIBLE
                tvPersonDuty.setText(R.string.person_worker_type)
                tvCompanyName.setText(R.string.person_company2)
                etServiceCompany.setText(it.account_service_company)
            } else {
                tvCompany.visibility = View.VISIBLE
                etServiceCompany.visibility = View.GONE
                companyArrow.visibility = View.GONE
                tvCompany.text = it.organ_company
                tvPersonDuty.setText(R.string.person_duty)
                tvCompanyName.setText(R.string.person_company)
            }

            // An empty stored password shows the initial-password hint; otherwise the hint marks
            // the field as a change, and leaving it blank keeps the old value.
            if (it.account_password.isNullOrBlank()) {
                tvPassword.setHint(R.string.person_psw_init)
            } else {
                tvPassword.setHint(R.string.person_psw_edit)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // organization chosen in OrgChooseActivity
            2002 -> {
                if (data != null) {
                    // The result extra is cast to a list of OrgEntity, and only its first item is
                    // used.
                    data.getSerializableExtra("data")?.let {
                        val node = (it as ArrayList<OrgEntity>)[0].node
                        // Only organization types 60 and 70 are accepted; any other type shows a
                        // tip and leaves r and the form unchanged.
                        if (node.organ_type == 60 ||
                            node.organ_type == 70
                        ) {
                            if (node.organ_type == 70) {
                                tvCompany.visibility = View.GONE
                                etServiceCompany.visibility = View.VISIBLE
                                companyArrow.visibility = View.VISIBLE
                                etServiceCompany.setText("")
                                tvPersonDuty.setText(R.string.person_worker_type)
                                tvCompanyName.setText(R.string.person_company2)
                            } else {
                                tvCompany.visibility = View.VISIBLE
                                etServiceCompany.visibility = View.GONE
                                companyArrow.visibility = View.GONE
                                tvCompany.text = node.organ_company
                                tvPersonDuty.setText(R.string.person_duty)
                                tvCompanyName.setText(R.string.person_company)
                            }
                            // Example: editing a person in organization A and picking B sets
                            // orgChange, so 3 is posted instead of 2; picking A again afterwards
                            // does not clear the flag.
                            if (r.organ_id_union != node.organ_id) {
                                orgChange = true
                            }
                            r.organ_id_union = node.organ_id
                            tvAlong.text = node.organ
                        } else {
                            ToastUtil.show(baseContext, R.string.person_org_part_tip)
                        }
                    }
                }
            }
            // Picker results are routed by request code: 21001 goes to picker1, which holds the
            // person's url picture, and 21002 goes to picker2, which holds the ID-card pictures.
            21001 -> {
                picker1.onActivityResult(requestCode, resultCode, data)
            }
            21002 -> {
                picker2.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvAlong -> startActivityForResult(Intent(this, OrgChooseActivity::class.java), 2002)
            // the company the person serves (sets service_company_id_union)
            R.id.tvCompany -> mPresenter?.getServiceCompany()
            R.id.companyArrow -> {
                // The company list is fetched only while it is empty; after loading, the presenter
                // calls updateServiceCompany, which opens this same dialog.
                if (mPresenter?.getCompanyList().isNullOrEmpty()) {
                    mPresenter?.queryAccountServiceCompany()
                } else {
                    showServiceCompanyDialog()
                }
            }
            R.id.tvStaffRole -> {
                // Same lazy loading as for companies: an empty role list is queried first, and
                // updateRoleList then opens the dialog.
                if (mPresenter?.getRoleStrList().isNullOrEmpty()) {
                    mPresenter?.queryRole()
                } else {
                    showPersonRoleDialog()
                }
            }
            R.id.btnRight -> {
                val name = tvName.text
                val duty = tvDuty.text
                val account = tvAccount.text
                // Name, duty and account are required, and the account must pass the phone check;
                // the password is optional and validated only when typed.
                if (!name.isNullOrBlank() && !duty.isNullOrBlank() && !account.isNullOrBlank()) {
                    if (!StringUtil.isTel(account.toString())) {
                        ToastUtil.show(baseContext, R.string.please_input_correct_tel); return
                    }
                    val psw = tvPassword.text
                    if (!psw.isNullOrBlank()) {
                        if (!StringUtil.isPassword(psw.toString())) {
                            ToastUtil.show(baseContext, R.string.please_input_correct_psw); return
                        }
                    }

                    r.account_name = tvName.text.toString()
                    r.account_job = tvDuty.text.toString()
                    r.account = tvAccount.text.toString()
                    r.account_status = if (rb3.isChecked) 1 else 2
                    r.account_special = if (rb1.isChecked) 1 else 0
                    r.account_attend_method = if (rb11.isChecked) 1 else 0
                    // The service company text is copied only while that field is shown, as in the
                    // type 70 layout; otherwise r keeps its earlier value.
                    if (etServiceCompany.visibility == View.VISIBLE)
                        r.account_service_company = etServiceCompany.text.toString()

                    // A blank field leaves account_password as it was loaded in initData.
                    if (!tvPassword.text.isNullOrBlank())
                        r.account_password = md5(tvPassword.text.toString())

                    mPresenter?.submit(
                        r,
                        picker1.getPictures(),
                        picker2.getPictures()
                    )

                } else {
                    if (specialLayout.visibility == View.VISIBLE) {
                        ToastUtil.show(baseContext, R.string.person_tip_edit2)
                    } else {
                        ToastUtil.show(baseContext, R.string.person_tip_edit)
                    }
                }
            }
        }
    }

    override fun submitSuccessful() {
        val dialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        dialog.show()
        // The event value is 1 after adding, 3 after an edit that moved the person to another
        // organization and 2 after any other edit; it is posted under the tag update_person_info.
        val n = when {
            type == 0 -> 1
            orgChange -> 3
            else -> 2
        }
        EventBus.getDefault().post(n, "update_person_info")
        // timer is inherited. The success dialog stays up for 2000 ms, and then the callback
        // dismisses it and finishes the activity.
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss()
                this@PersonAddActivity.finish()
            }
        })
    }

    override fun updateCompanyStr(companies: List<String>) {
        val title = getString(R.string.person_tip_choose_company)
        DialogUtil.showSinglePickDialog(this, title, companies, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The presenter maps the picked position back to a company id; 0 is stored if no
                // presenter or id is available.
                r.service_company_id_union = mPresenter?.getServiceId(position)?:0
                tvCompany.text = selStr
            }
        })
    }

    override fun updateRoleList(list: List<PersonRoleE>) {
        showPersonRoleDialog()
    }

    override fun updateServiceCompany(list: List<CompanyE>) {
        showServiceCompanyDialog()
    }

    private fun showPersonRoleDialog() {
        val title = getString(R.string.person_select_person_role)
        val roleStrList = mPresenter?.getRoleStrList()!!
        DialogUtil.showSinglePickDialog(this, title, roleStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The role id for the picked position is stored in text form, replacing the
                // roleIds loaded in initData.
                r.account_roles = mPresenter?.getRoleId(position).toString()
                tvStaffRole.text = selStr
            }
        })
    }

    private fun showServiceCompanyDialog() {
        val title = getString(R.string.person_select_service_company)
        val companyList = mPresenter?.getCompanyList()!!
        DialogUtil.showSinglePickDialog(this, title, companyList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The picked name goes both into r and into the editable field, so btnRight copies
                // the same text again, along with any later edits.
                r.account_service_company = selStr
                etServiceCompany.setText(selStr)
            }
        })
    }
}
