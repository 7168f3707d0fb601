package com.zenvevel.common.view.entity

/**
 * An organisation the account belongs to.
 */
class PermissionNode
