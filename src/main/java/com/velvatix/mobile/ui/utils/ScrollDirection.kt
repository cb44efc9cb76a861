package com.velvatix.mobile.ui.utils

/** The way a carousel or pager moved: towards earlier items (LEFT) or later ones (RIGHT). */
enum class ScrollDirection {
    LEFT,
    RIGHT,
}
