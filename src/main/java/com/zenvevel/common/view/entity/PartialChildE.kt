package com.zenvevel.common.view.entity

/**
 * A project item of a project department (QueryProjectInfoProjectItem); nothing reads it yet.
 */
class PartialChildE
