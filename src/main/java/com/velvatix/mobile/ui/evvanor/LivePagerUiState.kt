/*
 * Bundles the live cards, reels and station context that one pager screen renders.
 */
package com.velvatix.mobile.ui.evvanor

data class LivePagerUiState(
    val cards: List<LiveCardUiModel>,
    val reels: List<ReelUiModel>,
    val isVideoRailEnabled: Boolean,
    val brandId: String,
    val stationId: String,
    val rootBackground: Int,
)
