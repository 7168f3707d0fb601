/*
 * Hosts the Unity player as the whole content view and injects itself through DaggerUnityComponent
 * with itself as the view. The message to Unity is sent from the ready callback, not during
 * creation.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.bim.di.component.DaggerUnityComponent
import com.zenvevel.bim.di.module.UnityModule
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.mvp.presenter.UnityPresenter
import com.jess.arms.di.component.AppComponent

/**
 * Shows the Unity scene and, once Unity reports it is ready, sends it the "command" and "id"
 * extras.
 */
class UnityActivity : UnityPlayerActivity<UnityPresenter>(), UnityContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUnityComponent.builder().appComponent(appComponent).unityModule(UnityModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setContentView(mUnityPlayer)
        // Returns 0 because the content is already the player view, not a layout resource.
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Focus goes to the player so that it receives input.
        mUnityPlayer?.requestFocus()
    }

    override fun unityInitSuccessful() {
        // A missing "command" extra is sent as an empty string, while a missing "id" is passed on
        // as null.
        sendMsgToUnity(intent.getStringExtra("command") ?: "", intent.getStringExtra("id"))
    }
}
