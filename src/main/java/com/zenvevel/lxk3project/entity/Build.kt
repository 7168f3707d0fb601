/*
 * Immutable value holder pairing a numeric bid and part_id with a part_proj text.
 */
package com.zenvevel.lxk3project.entity

data class Build(val bid: Int,
                 val part_id: Int,
                 val part_proj: String//     工程
)
