package com.zenvevel.lxk3project.entity

/**
 * A row of the progress summary.
 */
class ProgressParentE
