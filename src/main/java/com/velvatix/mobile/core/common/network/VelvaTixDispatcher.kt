package com.velvatix.mobile.core.common.network

/**
 * Names the coroutine dispatchers injected with [dispatchers.DispatcherQualifier].
 */
enum class VelvaTixDispatcher { Default, Main, IO }
