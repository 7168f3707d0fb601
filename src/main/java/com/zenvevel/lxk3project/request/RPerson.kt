/*
 * Holds the parameters for a personnel query: zero-valued filters by default, with staff_status
 * set to 1 and 20 items per page.
 */
package com.zenvevel.lxk3project.request

data class RPerson(val organ_node: Int = 0, val page: Int = -2, val account_id: Int = 0
                   , val account_search: String = "", val account: String = "", val account_ids: String = ""
                   , val account_status: Int = 0, val page_size: Int = 20,val staff_status:Int = 1, val type: Int = 0
)
