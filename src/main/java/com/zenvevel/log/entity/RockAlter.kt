/*
 * An editable, serializable record of one rock-level change over a stake range.
 */
package com.zenvevel.log.entity

import java.io.Serializable

/**
 * A change of rock level between two stakes.
 */
data class RockAlter(
    var rock_alter_pile_start: String? = "",
    var rock_alter_pile_end: String? = "",
    var rock_alter_src: String? = "",
    var rock_alter_dst: String? = ""
) : Serializable {
    /**
     * True only if all four fields are non-null and non-empty. For example, a null dst gives false
     * even when the other three are set.
     */
    fun isComplete(): Boolean = !rock_alter_pile_start.isNullOrEmpty() && !rock_alter_pile_end.isNullOrEmpty()
            && !rock_alter_src.isNullOrEmpty() && !rock_alter_dst.isNullOrEmpty()
}
