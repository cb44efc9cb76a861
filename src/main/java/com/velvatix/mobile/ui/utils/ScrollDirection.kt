/*
 * Two values only, each carrying its lowercase label so callers need not derive it from the enum
 * name.
 */
package com.velvatix.mobile.ui.utils

/** The way a carousel or pager moved: towards earlier items (LEFT) or later ones (RIGHT); [direction] is the
 * word tracking names it by. */
enum class ScrollDirection(val direction: String) {
    LEFT("left"),
    RIGHT("right"),
}
