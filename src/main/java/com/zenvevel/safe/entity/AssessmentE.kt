package com.zenvevel.safe.entity

/**
 * Type argument of a SafeApi op that no screen calls yet; no field is read.
 */
class AssessmentE
