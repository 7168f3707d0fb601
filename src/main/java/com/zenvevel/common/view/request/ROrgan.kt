/*
 * Organ query; page -1 and page_size 20 unless given.
 */
package com.zenvevel.common.view.request

data class ROrgan(
    val organ_type: Int? = null,
    val page: Int = -1,
    val page_size: Int = 20
)
