package com.zenvevel.common.view.entity
