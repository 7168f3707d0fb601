package com.zenvevel.common.util

/**
 * A value posted on the event bus.
 */
class EventBusObject<T>(val value: T)
