/*
 * Request body naming one module by its module_eng_union key.
 */
package com.zenvevel.msgcenter.request

data class RModuleRelation(
        val module_eng_union: String = ""
)
