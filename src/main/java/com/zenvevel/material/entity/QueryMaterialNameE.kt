package com.zenvevel.material.entity

/**
 * Named by MaterialApi only; no screen reads it.
 */
class QueryMaterialNameE
