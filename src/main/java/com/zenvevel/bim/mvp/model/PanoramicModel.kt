package com.zenvevel.bim.mvp.model

import com.zenvevel.bim.mvp.contract.PanoramicContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class PanoramicModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PanoramicContract.Model
