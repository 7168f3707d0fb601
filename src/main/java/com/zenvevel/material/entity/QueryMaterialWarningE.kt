package com.zenvevel.material.entity

/**
 * The dosage warnings come back in the rows of the comparison queries.
 */
typealias QueryMaterialWarningE = DesignComparisonE
