package com.zenvevel.bim.mvp.model

import com.zenvevel.bim.mvp.contract.ProcessConnectionContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class ProcessConnectionModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProcessConnectionContract.Model
