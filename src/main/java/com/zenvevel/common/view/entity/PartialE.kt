package com.zenvevel.common.view.entity

/**
 * A row of the project department tree (QueryProjectInfoProjectBuildTree); nothing reads it yet.
 */
class PartialE
