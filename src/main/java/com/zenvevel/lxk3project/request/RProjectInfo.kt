/*
 * Holds the parameters for a project query, with empty search strings and 20 items per page by
 * default.
 */
package com.zenvevel.lxk3project.request

data class RProjectInfo(val organ_id_union: Int = 0, val page: Int = -1, val page_size: Int = 20,
                         val project: String = "", val project_id: Int = 0,
                         val project_ids: String = "")
