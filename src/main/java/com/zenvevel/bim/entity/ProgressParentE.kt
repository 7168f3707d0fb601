package com.zenvevel.bim.entity

/**
 * A row of the progress summary.
 */
class ProgressParentE
