/*
 * Sets RecyclerView item offsets from one spacing value, with each side switched on or off by
 * constructor flags; which flag controls which side depends on orientation and, for the leading
 * side, on whether the item is at adapter position 0.
 */
package app.ui.accessibility

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val includeStart: Boolean = true,
    private val includeTop: Boolean = true,
    private val includeEnd: Boolean = true,
    private val includeBottom: Boolean = true,

    // For orientation options:
    private val includeHorizontalEdges: Boolean = true,
    private val includeVerticalEdges: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws unless the layout manager is a LinearLayoutManager or a subclass.
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation
        // A removed item can report NO_POSITION (-1), which counts as not first.
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        // includeStart gates every side: when it is false all four offsets are 0 whatever the
        // other flags say.
        val spacingWithDirection = if(includeStart){ spacing } else{ NO_OFFSET }

        when (orientation) {
            LinearLayoutManager.VERTICAL -> {
                outRect.left =
                    if (includeHorizontalEdges) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }
                // The first item's top follows includeTop and later items' top follows includeEnd;
                // with spacing 8 and includeEnd false, neighbours are separated only by the
                // previous item's bottom 8.
                outRect.top =
                    when {
                        isFirst && includeTop -> spacingWithDirection
                        !isFirst && includeEnd -> spacingWithDirection
                        else -> NO_OFFSET
                    }

                outRect.right =
                    if (includeVerticalEdges) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }

                outRect.bottom =
                    if (includeBottom) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }
            }
            LinearLayoutManager.HORIZONTAL -> {
                // Horizontal reuses the flags differently: the first item's left follows
                // includeTop, later items' left follows includeHorizontalEdges, and top follows
                // includeEnd.
                outRect.left =
                    when {
                        isFirst && includeTop -> spacingWithDirection
                        !isFirst && includeHorizontalEdges -> spacingWithDirection
                        else -> NO_OFFSET
                    }
                outRect.top =
                    if (includeEnd) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }

                // Right and bottom use the same flags in both orientations.
                outRect.right =
                    if (includeVerticalEdges) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }

                outRect.bottom =
                    if (includeBottom) {
                        spacingWithDirection
                    } else {
                        NO_OFFSET
                    }
            }
        }
    }

    companion object {
        private const val NO_OFFSET = 0
    }
}
