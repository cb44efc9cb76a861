/*
 * Holds a Topics configuration for Moshi: an enabled switch, an observation flag, a session
 * lifetime defaulting to 7200, and a cache type defaulting to OVERRIDE.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonClass
import ad.module.Enableable

@JsonClass(generateAdapter = true)
data class ConfigMireNor(
    override val enabled: Boolean = false,
    val shouldRecordObservation: Boolean = true,
    @JvmField val sessionLifetime: Long = 7200L,
    @JvmField val cacheType: TopicsCacheType = TopicsCacheType.OVERRIDE,
) : Enableable {

    fun getSessionLifetime(): Long = sessionLifetime

    fun getCacheType(): TopicsCacheType = cacheType
}
