package com.obleno.core.zc

/** The first config an installation gets, or a later change of it. */
enum class ZCEventType { INITIALIZED, UPDATED }
