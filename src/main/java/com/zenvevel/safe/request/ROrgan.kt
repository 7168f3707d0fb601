package com.zenvevel.safe.request

/**
 * Body of a SafeApi op that no screen calls yet.
 */
class ROrgan
