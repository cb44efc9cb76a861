/*
 * Holds a brand name and its list of station configurations.
 */
package com.velvatix.mobile.core.network.model.config

data class BrandConfigDto(
    val name: String,
    val stations: List<BrandStationConfigDto>,
)
