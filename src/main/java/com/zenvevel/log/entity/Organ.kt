package com.zenvevel.log.entity

/**
 * Named by LogApi only; no screen reads or fills it.
 */
class Organ
