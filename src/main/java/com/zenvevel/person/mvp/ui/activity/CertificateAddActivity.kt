/*
 * Runs the certificate add/edit form. initData seeds one reused RAddEditCard from the intent,
 * btnClick copies the three text fields into it and hands it to the presenter, and
 * submitSuccessful posts an event and closes. Whether the request's credential id is 0 decides
 * create or update in the presenter.
 */
package com.zenvevel.person.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerCertificateAddComponent
import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.presenter.CertificateAddPresenter
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_certificate_add.*
import org.simple.eventbus.EventBus

/**
 * Adds a certificate to the person "accountId", or edits the "card" passed in; on success the
 * detail's certificate list reloads ("update_person_card") and the screen closes.
 */
class CertificateAddActivity : IBaseActivity<CertificateAddPresenter>(), CertificateAddContract.View {

    /**
     * Filled across initData and btnClick; a passed card sets credentials_id, otherwise it keeps
     * RAddEditCard's default.
     */
    private val r = RAddEditCard()

    /**
     * The lateinit and presenter fields are empty until this injection has run.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCertificateAddComponent
                .builder()
                .appComponent(appComponent)
                .certificateAddModule(CertificateAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_certificate_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields 0.
        r.account_id = intent.getIntExtra("accountId", 0)
        // Null without a "card" extra, which selects the add title and leaves the fields empty.
        val card = intent.getSerializableExtra("card") as CardE?
        setTitle(if (card == null) R.string.person_card_add else R.string.person_card_edit)
        card?.let {
            // The card's id makes the presenter update rather than upload, unless that id is
            // itself 0.
            r.credentials_id = it.credentials_id
            etCardName.setText(it.credentials_name)
            etCardNumber.setText(it.credentials_number)
            etCardEnd.setText(it.credentials_end)
        }
    }

    fun btnClick(view: View) {
        if (view.id == R.id.btnRight) {
            // Only the name is required; a name of spaces only shows a toast and sends nothing.
            if (etCardName.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, R.string.person_card_tip)
                return
            }
            r.credentials_name = etCardName.text.toString()
            // Number and end date may go out as empty strings.
            r.credentials_number = etCardNumber.text.toString()
            r.credentials_end = etCardEnd.text.toString()
            // With a null presenter no request is sent and the screen stays open.
            mPresenter?.submit(r)
        }
    }

    override fun submitSuccessful() {
        // Posted before finish, so subscribers to this tag learn of the change even though this
        // screen closes.
        EventBus.getDefault().post(1, "update_person_card")
        finish()
    }
}
