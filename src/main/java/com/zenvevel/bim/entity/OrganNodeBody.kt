package com.zenvevel.bim.entity

/**
 * Request body of the roadbed overview.
 */
data class OrganNodeBody(val organ_id: Int = 0)
