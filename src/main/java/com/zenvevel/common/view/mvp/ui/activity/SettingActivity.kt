/*
 * Builds the settings page. initData fills in the cache size and version name. When a LoginE is
 * stored under "user", it also shows the name, the current time and the avatar. btnClick routes
 * taps by view id to logout, password change, cache clearing, avatar picking, navigation routes
 * and push-permission prompts. Picking an avatar is a round trip: selPicture starts the picker,
 * onActivityResult shows the chosen image and passes it to the presenter's updatePic, and
 * updatePicSuccessful writes the returned URL into the stored LoginE and posts "update_main_head".
 * Logout works the same way: it waits for loginOutSuccessful before removing "accountId" and
 * opening LoginActivity.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.CacheClearUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.PushUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.toStr
import com.zenvevel.common.view.di.component.DaggerSettingComponent
import com.zenvevel.common.view.di.module.SettingModule
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.mvp.presenter.SettingPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.activity_setting.*

import org.simple.eventbus.EventBus

class SettingActivity : IBaseActivity<SettingPresenter>(), SettingContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSettingComponent
                .builder()
                .appComponent(appComponent)
                .settingModule(SettingModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化缓存与版本信息
        tvCache.text = CacheClearUtil.getCacheSize(applicationContext)//获取缓存
        tvVersionName.text = DeviceUtils.getVersionName(applicationContext)//版本号

        //初始化信息
        (DataHelper.getDeviceData(baseContext, "user") as? LoginE)?.let {
            // Runs only when the object stored under "user" is a LoginE. Otherwise the name, time
            // and avatar keep what the layout gives them.
            tvName.text = "${it.organ}-${it.account_name}"
            // Shows the moment this page opened, formatted as yyyy-MM-dd HH:mm, not a value taken
            // from the stored user.
            tvTime.text = TimeUtil.now.toStr("yyyy-MM-dd HH:mm")
            // A null url leaves the avatar view untouched.
            it.url?.let { url -> GlideUtil.display(baseContext, url, imageHead, R.mipmap.img_personal_mine) }
        }

        //监听是否开始接收推送
        pushSwitch.setOnCheckedChangeListener { _, _ -> }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not once in initData, so the red dot is recomputed each time the
        // user comes back to this page.
        CommonRequestUtils.getNewMsg(this, this) { newMsg, _ -> redPoint.visibility = if (newMsg) View.VISIBLE else View.GONE }
    }

    //选择头像
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result from parseIntent means nothing is shown or uploaded. Otherwise only the
        // first entry is displayed and sent to the presenter.
        PicSelUtil.parseIntent(requestCode, resultCode, data)?.let {
            GlideUtil.display(baseContext, it[0], imageHead, R.mipmap.img_personal_mine)
            mPresenter?.updatePic(it[0])
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnOutLogin -> {
                // Confirming only starts the presenter's loginOut. The local cleanup waits for
                // loginOutSuccessful.
                DialogUtil.showDialog(this, "是否退出当前账号？", object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.loginOut()
                    }
                })
            }

            R.id.btnHardware -> {
                ToastUtil.show(baseContext, "正在开发中...")
            }

            R.id.btnPermission -> {
                ToastUtil.show(baseContext, "正在开发中...")
            }

            R.id.btnVersion -> {

            }

            R.id.btnWorkMsg -> {
                // Navigation to "/msg/HomeActivity" happens only when the permission callback
                // reports true.
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.MessageMsg, PermissionOperateUtil.Action.QUERY) {
                    if (it) NavigateUtil.navigation(this, "/msg/HomeActivity")
                }
            }

            R.id.btnModifyPwd -> {
                launchActivity(ResetPasswordActivity::class.java)
            }

            R.id.btnClearCache -> {
                CacheClearUtil.clearCache(applicationContext)
                // The size is read again after clearing, so the label shows what is left.
                tvCache.text = CacheClearUtil.getCacheSize(applicationContext)
            }

            R.id.imageHead -> {
                // The picked image comes back through onActivityResult.
                PicSelUtil.selPicture(this, 1)
            }

            R.id.btnFastAdd, R.id.btnCustomize -> {

            }
            R.id.btnSign -> {
                NavigateUtil.navigation(this, "/attend/HomeActivity")
            }
            R.id.btnWorkMsg -> {
                NavigateUtil.navigation(this, "/msg/HomeActivity")
            }
            R.id.btnWorkLog -> {
                NavigateUtil.newIntent("/log/LogMainActivity")
                        .navigation(this)
            }
            R.id.backgroundRl -> {
                // requestWhiteList is only called on API level M (23) and above; on older versions
                // this tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PushUtil.requestWhiteList(this)
                }
            }
            R.id.batteryRl -> {
                DialogUtil.showDialog(this, "为使您能更好的收到消息，避免漏过重要信息，建议您打开后台权限", object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        // this@SettingActivity is needed because a plain this inside the object
                        // expression is the ConfirmListener.
                        PushUtil.requestBackstagePower(this@SettingActivity)
                    }
                })
            }
        }
    }

    /**
     * If picUrl is null or no LoginE is stored, nothing is saved and no event is posted.
     */
    override fun updatePicSuccessful(picUrl: String?) {
        picUrl?.let {
            (DataHelper.getDeviceData(baseContext, "user") as? LoginE)?.let {
                it.url = picUrl
                // The object is written back under the same "user" key, so initData shows the new
                // avatar the next time this page opens.
                DataHelper.saveDeviceData(baseContext, "user", it)
                // Posted with the "update_main_head" tag so that subscribers elsewhere can refresh
                // the avatar.
                EventBus.getDefault().post(1, "update_main_head")
            }
        }
    }

    override fun loginOutSuccessful() {
        //移除本地存储的用户Id
        DataHelper.removeSF(baseContext, "accountId")

        launchActivity(LoginActivity::class.java)
        // finish() removes this page, so going back from the login screen does not return here.
        finish()
    }
}
