/*
 * Binds the message-centre screen: the activity as view, HomeModel as model, and one instance each
 * of the category adapter and the message adapter, all activity-scoped so HomeActivity and
 * HomePresenter see the same objects within one component.
 */
package com.zenvevel.msgcenter.di.module

import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.mvp.model.HomeModel
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsgHome
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterMsgHome(): AdapterMsgHome {
        return AdapterMsgHome()
    }

    @ActivityScope
    @Provides
    fun provideAdapterMsg(): AdapterMsg {
        return AdapterMsg()
    }
}
