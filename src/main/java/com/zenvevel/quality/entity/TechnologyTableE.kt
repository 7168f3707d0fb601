package com.zenvevel.quality.entity

/**
 * @Description: 技术资料->档案资料 实体条
 */

data class TechnologyTableE(val catalog: String /*目录集*/)
