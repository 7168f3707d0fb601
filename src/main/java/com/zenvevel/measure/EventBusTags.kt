/*
 * Holds one string constant, kept in a companion object, for use as an event bus tag.
 */
package com.zenvevel.measure

class EventBusTags {
    companion object {
        const val UPDATE_MEASURE = "update_measure"
    }
}
