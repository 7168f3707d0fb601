package com.zenvevel.material.request

/**
 * Named by MaterialApi only; no screen fills it.
 */
class RQueryMaterialInformation
