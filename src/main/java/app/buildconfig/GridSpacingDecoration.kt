/*
 * Sets per-item offsets so a RecyclerView grid gets even gaps between columns, and optionally
 * outer edges and a top margin on the first row.
 */
package app.buildconfig

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int,
    private val spanCount: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The column is the adapter position modulo spanCount, which fits items that each take one
        // span and fill rows in order.
        val column = position % spanCount

        if (includeEdge) {
            // With spacing 30 and 3 spans, left/right are 30/10, 20/20 and 10/30, so each outer
            // edge and each inner gap comes to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
