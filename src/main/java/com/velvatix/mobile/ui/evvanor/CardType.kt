/*
 * Two constants in a fixed order; moving them changes each one's ordinal and its compareTo result.
 */
package com.velvatix.mobile.ui.evvanor

/**
 * Kind of card in the live pager: an audio station to play or a live video to watch.
 */
enum class CardType {
    Audio,
    Video
}
