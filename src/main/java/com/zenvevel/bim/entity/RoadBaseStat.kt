package com.zenvevel.bim.entity

/**
 * A row of the roadbed overview.
 */
class RoadBaseStat
