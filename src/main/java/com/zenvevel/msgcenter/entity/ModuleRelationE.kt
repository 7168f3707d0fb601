package com.zenvevel.msgcenter.entity

/**
 * A module that messages relate to, by its module key.
 */
data class ModuleRelationE(
        val module_eng_union: String = ""
)
