/*
 * Serializable holder for a name plus its total and done counts.
 */
package com.zenvevel.bim.entity

import java.io.Serializable

class BimBridgeE(val name: String, val numTotal: Int, val numDone: Int) : Serializable
