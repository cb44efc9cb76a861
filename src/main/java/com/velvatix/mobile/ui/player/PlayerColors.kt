package com.velvatix.mobile.ui.player

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The full-screen player's background and its close icon with the icon's tint.
 */
data class PlayerColors(
    @DrawableRes val background: Int,
    @DrawableRes val icon: Int,
    @ColorRes val iconColor: Int,
)
