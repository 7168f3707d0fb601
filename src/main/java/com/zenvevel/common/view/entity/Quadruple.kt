/*
 * Holds four values of independent types together as one immutable, comparable value.
 */
package com.zenvevel.common.view.entity

data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
