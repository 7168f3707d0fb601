/*
 * Dagger module that hands the monthly statistics presenter its view and its model.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.MonthlyStatisticsContract
import com.zenvevel.safe.mvp.model.MonthlyStatisticsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MonthlyStatisticsModule//构建MonthlyStatisticsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
    (private val view: MonthlyStatisticsContract.View) {

    @ActivityScope
    @Provides
    fun provideMonthlyStatisticsView(): MonthlyStatisticsContract.View {
        return view
    }


    // Binds the concrete MonthlyStatisticsModel, which Dagger supplies, to the Model interface, so
    // consumers see only the contract.
    @ActivityScope
    @Provides
    fun provideMonthlyStatisticsModel(model: MonthlyStatisticsModel): MonthlyStatisticsContract.Model {
        // Returns the same instance once per component.
        return model
    }
}
