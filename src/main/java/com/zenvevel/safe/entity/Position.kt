/*
 * Holds one tunnel position, and getStr joins tunnel name, line and position with no separator.
 */
package com.zenvevel.safe.entity

data class Position(
        val position: String = "",
        var tunnel_line: String = "",
        var tunnel_name: String = "") {
    fun getStr() = "${tunnel_name}${tunnel_line}${position}"
}
