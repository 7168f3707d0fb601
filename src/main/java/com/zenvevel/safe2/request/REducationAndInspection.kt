package com.zenvevel.safe2.request

/**
 * Body of a SafeApi op that no screen calls yet.
 */
class REducationAndInspection
