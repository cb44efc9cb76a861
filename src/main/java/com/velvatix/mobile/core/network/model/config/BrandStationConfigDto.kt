package com.velvatix.mobile.core.network.model.config

/**
 * @see BrandConfigDto
 */
data class BrandStationConfigDto(
    val id: String,
    val streamUrl: String,
    val description: String,
    val logoUrl: String,
    val isEnabled: Boolean,
    val isScheduleEnabled: Boolean,
    val displayName: String,
    val hasRecentlyPlayed: Boolean,
    val hasLiveGames: Boolean,
    val streams: List<StreamDto>,
    val isVideoRailEnabled: Boolean,
    val type: String,
)
