package com.zenvevel.person.request

/**
 * The body of TryEncode; nothing sends it yet.
 */
class RTryEncode
