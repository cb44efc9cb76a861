package com.obleno.datacollector.config

import ad.module.Enableable

/**
 * The data collector module's zero config: where the collectors upload ([baseURL]) and each collector's own
 * settings. Off unless the zero config turns it on.
 */
data class ConfigDataCollector(
    override val enabled: Boolean = false,
    val baseURL: String = "",
    val polling: ConfigPolling = ConfigPolling(),
    val profile: ConfigProfile = ConfigProfile(),
    val selfDeclared: ConfigSelfDeclared = ConfigSelfDeclared(),
    val dynamic: ConfigDynamic = ConfigDynamic()
) : Enableable
