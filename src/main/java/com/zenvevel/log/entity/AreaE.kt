/*
 * Declares an empty class that holds no fields or methods.
 */
package com.zenvevel.log.entity

class AreaE
