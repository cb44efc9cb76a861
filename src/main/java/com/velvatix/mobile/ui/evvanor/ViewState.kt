/*
 * Models the screen as loading, failed, or loaded with stations, carousel items, start position
 * and cast colour.
 */
package com.velvatix.mobile.ui.evvanor

import carousel.CarouselItem

sealed class ViewState {
    data object Loading : ViewState()
    data class Loaded(val stations: List<LivePagerUiState>, val carouselItems: List<CarouselItem>, val startPosition: Int, val castIconColor: Int) : ViewState()
    data class Error(val error: Exception) : ViewState()
}
