package com.zenvevel.safe.request

/**
 * The token query sends an empty body.
 */
class RToken
