package app.ui.accessibility

import androidx.recyclerview.widget.RecyclerView

/**
 * Records whether the user has started dragging the RecyclerView since the last reset.
 */
class ScrollTracker : RecyclerView.OnScrollListener() {

    var isScrolling: Boolean = false
        private set

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only DRAGGING sets the flag; idle and settling leave it, so it stays true until reset()
        // is called.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            isScrolling = true
        }
    }

    fun reset() {
        isScrolling = false
    }
}
