/*
 * Serializable item holding a type code, a project name and optional bridge and beam lists.
 */
package com.zenvevel.bim.entity

import java.io.Serializable

class BimProgressE(val type: Int, val proName: String, val listBridge: List<BimBridgeE>?, val listBeam: List<BimBeamE>?) : Serializable
