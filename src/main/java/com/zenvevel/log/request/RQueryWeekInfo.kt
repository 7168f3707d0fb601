package com.zenvevel.log.request

/**
 * Named by LogApi only; no screen fills it.
 */
class RQueryWeekInfo
