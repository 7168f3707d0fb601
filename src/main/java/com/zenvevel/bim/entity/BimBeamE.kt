package com.zenvevel.bim.entity

import java.io.Serializable

/**
 * Serializable so it can be carried inside BimProgressE's list.
 */
class BimBeamE(val name: String, val numTotal: Int, val numDone: Int) : Serializable
