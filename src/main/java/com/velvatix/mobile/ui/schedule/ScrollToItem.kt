/*
 * RecyclerView helper that picks animated or instant scrolling to one position.
 */
package com.velvatix.mobile.ui.schedule

import androidx.recyclerview.widget.RecyclerView

/** Brings the item at [position] into view, animated when [smooth]. */
fun RecyclerView.scrollToItem(position: Int, smooth: Boolean = false) {
    if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
}
