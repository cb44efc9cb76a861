package com.obleno.core.config

import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig
import zc.manager.ZCEventListener

internal suspend fun notifyListenerLambda(state: Int, listener: ZCEventListener?, config: ZCConfig) {
    // Only state 0 is a first load; every other value reports UPDATED.
    val eventType = if (state == 0) ZCEventType.INITIALIZED else ZCEventType.UPDATED
    listener?.onConfigChanged(config, eventType)
}
