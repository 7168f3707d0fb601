package com.zenvevel.bim.entity

/**
 * A geological forecast row.
 */
class GeologicalForecastE
