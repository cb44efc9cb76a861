package com.velvatix.mobile.core.designsystem.component.carousel

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * In charge of creating the carousel and managing the items
 *
 *
 * If you want to customize the carousel, please check [CarouselLayoutManagerBuilder]
 */
class CarouselLayoutManager(

    private var circular: Boolean,
    private var rotateItems: Boolean,
    private var scaleFactor : Float,
    private var fadeFactor  :Float,
    private var flat  :Boolean,
    private var alphaEnabled  :Boolean,
    private var scrollEnabled: Boolean,
    orientation: Int,

    ) : RecyclerView.LayoutManager() {

    /**
     * This is called from updateCenterPosition with the wrapped adapter position.
     */
    interface OnCenterChangeListener {
        fun onCenterItemChanged(centerPosition: Int)
    }

    /**
     * The direction flags only need distinct values, since fillLayout only checks whether its
     * direction equals getBackwardDirection().
     */
    companion object {
        /**
         * Flag to prepend items horizontally.
         *
         * Related
         * [.fillLayout].
         */
        private const val DIRECTION_PREPEND_HORIZONTAL = 1

        /**
         * Flag to prepend items vertically.
         *
         *
         * Related
         * [.fillLayout].
         */
        private const val DIRECTION_PREPEND_VERTICAL = 4

        /**
         * Flag to append items horizontally.
         *
         *
         * Related
         * [.fillLayout].
         */
        private const val DIRECTION_APPEND_HORIZONTAL = 2

        /**
         * Flag to append items vertically.
         *
         *
         * Related
         * [.fillLayout].
         */
        private const val DIRECTION_APPEND_VERTICAL = 3

        /**
         * Marks that no center position has been set yet.
         */
        private const val NO_POSITION = -1

        /**
         * The maximum number of item frames cached during layout.
         */
        private const val MAX_LAYOUT_ITEMS = 100
    }

    private var orientation = 0

    /**
     * The measured width of the first item view in the adapter.
     */
    private var itemWidth = 0

    /**
     * The measured height of the first item view in the adapter.
     */
    private var itemHeight = 0

    /**
     * The horizontal offset from the start that we can draw the center item. This property is used in horizontal scrolling.
     *
     */
    private var horizontalOffset = 0

    /**
     * The vertical offset from the start that we can draw the center item. This property is used in vertical scrolling.
     */
    private var verticalOffset = 0

    /**
     * Permanent scroll state of this layout manager. This is the true measure of how far it has been scrolled. It is used to render the different items
     */
    private var scrollOffset = 0

    /**
     * Whether [centerPosition] has to be restored on the next layout pass.
     *
     */
    private var restorePending = false

    /**
     * A map maintaining the item position and its rectangular frame. *
     */
    private val itemRects = SparseArray<Rect>()

    /**
     * A set maintaining the attached item position.
     */
    private val attachedPositions = SparseBooleanArray()

    /**
     * Recycler of the last layout pass.
     */
    private lateinit var recycler: RecyclerView.Recycler

    /**
     * State of the last layout pass.
     */
    private lateinit var state: RecyclerView.State

    /**
     * Adapter position of the current center item. It is updated when a scroll animation ends, after
     * [scrollToPosition] and when a pending position is restored during layout.
     *
     */
    private var centerPosition = NO_POSITION

    /**
     * Keep the last center item position. This field is used to detect the changes of center item and notify the listener.
     */
    private var lastCenterPosition = NO_POSITION

    /**
     * Optional listener that will be called when the center item has been changed.
     */
    private var listener: OnCenterChangeListener? = null

    private var animator: ValueAnimator? = null

    init {
        setOrientation(orientation)
    }

    /**
     * The offset of the non-scrolling axis stays 0, and only the scrolling axis's offset is
     * computed in onLayoutChildren.
     */
    private fun setOrientation(orientation: Int) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                verticalOffset = 0
            }
            RecyclerView.VERTICAL -> {
                horizontalOffset = 0
            }
        }
        this.orientation = orientation
    }

    private fun getStart(rect: Rect): Int {
        // Any orientation other than VERTICAL is treated as horizontal in these helpers.
        return when (orientation) {
            RecyclerView.VERTICAL -> rect.top
            RecyclerView.HORIZONTAL -> rect.left
            else -> rect.left
        }
    }

    private fun getEnd(rect: Rect): Int {
        return when (orientation) {
            RecyclerView.VERTICAL -> rect.bottom
            RecyclerView.HORIZONTAL -> rect.right
            else -> rect.right
        }
    }

    private fun getForwardDirection(): Int {
        return when (orientation) {
            RecyclerView.VERTICAL -> DIRECTION_APPEND_VERTICAL
            RecyclerView.HORIZONTAL -> DIRECTION_APPEND_HORIZONTAL
            else -> return DIRECTION_APPEND_HORIZONTAL
        }
    }

    private fun getBackwardDirection(): Int {
        return when (orientation) {
            RecyclerView.VERTICAL -> DIRECTION_PREPEND_VERTICAL
            RecyclerView.HORIZONTAL -> DIRECTION_PREPEND_HORIZONTAL
            else -> DIRECTION_PREPEND_HORIZONTAL
        }
    }

    private fun getCenterPosition() = centerPosition

    /**
     * Gets the correct offset to plot the center view.
     *
     * @return The correct offset on the current orientation.
     */
    private fun getCenterOffset(): Int {
        return when (orientation) {
            RecyclerView.VERTICAL -> verticalOffset
            RecyclerView.HORIZONTAL -> horizontalOffset
            else -> horizontalOffset
        }
    }

    /**
     * Returns the height available for scrolling minus padding.
     *
     * @return The height without top and bottom padding.
     */
    private fun getContentHeight() = height - paddingBottom - paddingTop

    private fun fillLayout(recycler: RecyclerView.Recycler, state: RecyclerView.State, forwardDirection: Int) {
        // An empty adapter has nothing to fill, and circular wrapping would divide by its count.
        if (state.isPreLayout || itemCount == 0) return
        //calculate the visible screen
        val displayRect = getViewportRect()


        val childCount = childCount

        // Ends up holding the adapter position of the last attached child
        var centerItemAdapterPosition = 0

        // The children are taken before the loop, since removing one shifts the indices of those
        // after it.
        for (child in (0 until childCount).map { getChildAt(it) }) {
            if (child != null) {

                // Tagged views carry the unwrapped circular index, which is what itemRects and
                // attachedPositions are keyed by.
                val position = if (child.tag != null) {
                    getItemTag(child.tag)!!.position
                } else {
                    getPosition(child)
                }
                centerItemAdapterPosition = position

                val itemRect = getItemRect(position)

                //if the viewport doesn't intersect the item's rect, then that item should be scrapped
                if (!Rect.intersects(displayRect, itemRect)) {
                    removeAndRecycleView(child, recycler)
                    attachedPositions.delete(position)
                } else {
                    applyTransform(child, itemRect)
                    attachedPositions.put(position, true)
                }
            } else {
                break
            }
        }
        // A value of 0 means either that no child is attached or that the last one sits at
        // position 0. Both cases fall back to the position derived from scrollOffset.
        if (centerItemAdapterPosition == 0) {
            centerItemAdapterPosition = getNearestPosition()
        }

        // Only five positions on each side of that anchor are tried, so an item farther away stays
        // unattached even if it would intersect the viewport.
        val leftItemCount = 5
        val rightItemCount = 5
        var startPosition = centerItemAdapterPosition - leftItemCount
        var endPosition = centerItemAdapterPosition + rightItemCount

        //if the item count is not fixed, we have to limit the number of the views around the center view
        if (!circular) {
            // Without wrap-around, the window is clamped to 0..itemCount - 1. In circular mode it
            // stays unclamped and is wrapped below.
            if (startPosition < 0) {
                startPosition = 0
            }
            if (endPosition >= itemCount) {
                endPosition = itemCount - 1
            }
        }

        for (adapterIndex in startPosition..endPosition) {
            val viewRect = getItemRect(adapterIndex)

            // The attachedPositions check stops a position already kept by the first loop from
            // being added a second time.
            if (Rect.intersects(displayRect, viewRect) && !attachedPositions[adapterIndex]) {
                // In circular mode, adapterIndex runs past both ends of the adapter, and Kotlin's
                // % keeps the sign of the dividend, so negatives are shifted up. With itemCount 5,
                // index -2 gives -2 % 5 = -2 and then 3, and index 7 gives 2.
                var wrappedIndex = adapterIndex % itemCount

                if (wrappedIndex < 0) {
                    wrappedIndex += itemCount
                }

                val scrap = recycler.getViewForPosition(wrappedIndex)
                var tag = getItemTag(scrap.tag)
                if (tag == null) {
                    // The tag keeps the unwrapped index, not wrappedIndex, so that a later pass
                    // looks up the same itemRect and attachedPositions entry that placed this
                    // view.
                    tag = ItemPositionTag(adapterIndex)
                } else {
                    tag = tag.copy(position = adapterIndex)
                }
                scrap.tag = tag

                measureChildWithMargins(scrap, 0, 0)

                // Views added while scrolling backwards go in front of the others
                if (forwardDirection == getBackwardDirection()) {
                    addView(scrap, 0)
                } else {
                    addView(scrap)
                }

                applyTransform(scrap, viewRect)
                attachedPositions.put(adapterIndex, true)
            }
        }
    }

    /**
     * This is the offset at which the last item takes the slot the first item has at offset 0. For
     * example, 5 items with spacing 200 give 800.
     */
    private val maxScrollOffset: Int
        get() = (itemCount - 1) * itemSpacing

    /**
     * For non infinite recyclers (circular == false), we have to limit the scroll
     *
     * @return The distance actually scrolled.
     */
    private fun scrollBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // A drag cancels any running snap or position animation, so that animation does not
        // overwrite scrollOffset on its next frame.
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
        if (recycler == null || state == null) {
            return 0
        }

        var travel = dx
        if (!circular) {

            // Non-circular scrolling is clamped to 0..maxScrollOffset, and the clipped distance is
            // returned so RecyclerView knows how much was consumed. With 5 items 200 px apart, the
            // max is 800, and a dx of 300 at offset 700 travels only 100.
            if (scrollOffset + dx < 0) {
                travel = -scrollOffset
            } else if (scrollOffset + dx > maxScrollOffset) {
                travel = maxScrollOffset - scrollOffset
            }
        }

        scrollOffset += travel

        fillLayout(recycler, state, if (dx > 0) getForwardDirection() else getBackwardDirection())

        return travel
    }

    private fun applyTransform(view: View, itemViewRect: Rect) {
        if (!flat) {
            // The distance is the item's start in viewport coordinates, and the scale drops as
            // that start moves away from the center slot.
            val scale = getScaleForDistance(getStart(itemViewRect) - scrollOffset)
            view.scaleX = scale
            view.scaleY = scale
            // Each slot below is one itemSize wide, measured from the center item's start offset.
            // The slot that holds the item's start decides the translationX that pulls shrunken
            // neighbours back toward the center item.
            val itemSize = getItemSize()
            val viewportCenterX = getCenterOffset() // Start offset of the center item
            val leftViewportBound = viewportCenterX + itemSize
            val rightViewportBound = viewportCenterX + itemSize + itemSize
            val leftNeighborViewportBound = viewportCenterX - itemSize // Start offset of the left neighbor


            val rightSlotRange = (leftViewportBound until rightViewportBound) // Slot right of the center item
            val leftSlotRange = (leftNeighborViewportBound until viewportCenterX) // Slot left of the center item
            val secondRightSlotRange =
                (rightViewportBound until rightViewportBound + itemSize) // Second slot to the right
            val secondLeftSlotRange =
                (leftNeighborViewportBound - itemSize until leftNeighborViewportBound) // Second slot to the left
            val leftEdge = getStart(itemViewRect) - scrollOffset

            if (leftEdge in rightSlotRange.first..rightSlotRange.last) {
                // Right neighbour: shift it to the left depending on how far it has travelled.
                val offset = maxOf(computeTranslationOffset(scale, itemSize), 0f)
                if (leftEdge == rightSlotRange.first) {
                    view.translationX = 0f
                } else if (view.translationX < 0f) {
                    view.translationX = computeTranslation(leftEdge, view.translationX, rightSlotRange, itemSize, -offset)
                } else {
                    if (leftEdge + itemSize in secondRightSlotRange.first..secondRightSlotRange.last) {
                        view.translationX = computeTranslation(leftEdge, view.translationX, rightSlotRange, itemSize, -offset)
                    }
                }
            } else if (leftEdge in secondRightSlotRange.first..secondRightSlotRange.last) {
                //if the left edge of the view is in secondRightSlotRange, translate it to the left.
                val offset = maxOf(computeTranslationOffset(scale, itemSize), 0f)
                if (leftEdge == secondRightSlotRange.first) {
                    view.translationX = -offset
                } else if (leftEdge + itemSize >= secondRightSlotRange.last) {
                    view.translationX = -offset
                } else {
                    if (view.translationX < 0f) {
                        view.translationX =
                            computeTranslation(leftEdge, view.translationX, secondRightSlotRange, itemSize, -offset)
                    }
                }
            } else if (leftEdge in secondLeftSlotRange.first..secondLeftSlotRange.last || leftEdge <= secondLeftSlotRange.first) {
                // Second slot to the left and beyond: translate it to the right.
                val offset = maxOf(computeTranslationOffset(scale, itemSize), 0f)
                if (leftEdge <= secondLeftSlotRange.first) {
                    view.translationX = offset
                } else if (view.translationX >= 0f) {
                    view.translationX = computeTranslation(leftEdge, view.translationX, secondLeftSlotRange, itemSize, offset, false)
                }
            } else if (leftEdge in leftSlotRange.first..leftSlotRange.last) {
                if (leftEdge == leftSlotRange.first || leftEdge == leftSlotRange.last && view.translationX >= 0f) {
                    view.translationX = 0f
                } else {
                    // If the left edge of the view is within the range of leftSlotRange,
                    // translate it to the right.
                    if (view.translationX >= 0f) {
                        val offset = maxOf(computeTranslationOffset(scale, itemSize), 0f)
                        view.translationX = computeTranslation(leftEdge, view.translationX, leftSlotRange, itemSize, offset)
                    }
                }
            } else if (leftEdge in viewportCenterX..leftViewportBound) {
                if (view.translationX != 0f) {
                    // Center item: reset the translation.
                    view.translationX = 0f
                }
            }

        }

        // Only the coordinate along the scroll axis is shifted by scrollOffset; the cross axis
        // keeps the cached rect value.
        when (orientation) {
            RecyclerView.VERTICAL -> layoutDecorated(
                view, itemViewRect.left, itemViewRect.top - scrollOffset,
                itemViewRect.right, itemViewRect.bottom - scrollOffset,

                )
            RecyclerView.HORIZONTAL -> layoutDecorated(
                view, itemViewRect.left - scrollOffset, itemViewRect.top,
                itemViewRect.right - scrollOffset, itemViewRect.bottom,
            )
        }
        if (rotateItems) {
            applyRotation(view, itemViewRect)
        }
        if (alphaEnabled) {
            val alpha = getAlphaForDistance(getStart(itemViewRect) - scrollOffset)
            view.alpha = alpha
        }
    }

    fun getAlphaForDistance(distance: Int): Float {
        // This uses the same normalization as getScaleForDistance: the distance from the center
        // offset over half the content width times scaleFactor.
        var alphaFactor = abs(
            minOf(
                (distance - getCenterOffset()) / (getContentWidth() * 1f / 2f * scaleFactor),
                1f
            )
        )
        // With fadeFactor 0.4 and a normalized distance of 0.5, alpha is 0.8.
        alphaFactor = minOf(1 - fadeFactor * alphaFactor, 1f)
        return alphaFactor

    }

    fun getScaleForDistance(distance: Int): Float {
        var scaleFactor = abs(
            minOf(
                (distance - getCenterOffset()) / (getContentWidth() * 1f / 2f * this.scaleFactor),
                1f
            )
        )
        // With a normalized distance of 0.5 and the default fadeFactor 0.4, the scale is 1 - 0.2 =
        // 0.8.
        scaleFactor = 1 - fadeFactor * scaleFactor
        var minValue = 0.6f
        // The result stays within 0.6..1 whatever fadeFactor is.
        if (scaleFactor < minValue) scaleFactor = minValue
        return if (scaleFactor > 1f) 1f else scaleFactor
    }

    fun applyRotation(view: View, itemViewRect: Rect) {
        // This is the item's center in viewport coordinates. Start and end each lose scrollOffset,
        // hence the factor 2.
        val centerPos =
            (getStart(itemViewRect)
                    + getEnd(itemViewRect)
                    - scrollOffset * 2) / 2f
        // The offset from the center slot is divided by the whole content length, itemCount *
        // itemSpacing.
        val offsetRatio =
            ((centerPos
                    - (getCenterOffset()
                    + getItemSize() / 2f))
                    * 1f
                    / (itemCount
                    * itemSpacing))
        // The square root makes the angle grow quickly near the center and then flatten out. With
        // 10 items 200 px apart, an item 500 px off center gives a ratio of 0.25, a distance of
        // 0.5 and a 25 degree rotation.
        val distance = sqrt(abs(offsetRatio).toDouble()).toFloat()
        // Items past the center get a negative angle and items before it a positive one, so the
        // two sides turn in opposite directions.
        val inflection = if (centerPos > getCenterOffset() + getItemSize() / 2f)
            -1f
        else
            1f
        when (orientation) {
            RecyclerView.VERTICAL -> view.rotationX = inflection * 50 * abs(distance)
            RecyclerView.HORIZONTAL -> view.rotationY = inflection * 50 * abs(distance)
        }
    }

    /**
     * Gets the current size of each item.
     *
     * @return height or width depending on [.orientation].
     */
    private fun getItemSize() = when (orientation) {
        RecyclerView.VERTICAL -> itemHeight
        RecyclerView.HORIZONTAL -> itemWidth
        else -> itemWidth
    }

    private fun computeTranslationOffset(scale: Float, itemSize: Int): Float {
        // This is half of what the item loses to scaling, which is the gap that opens on each side
        // of it. Scale 0.8 and size 300 give 30 px.
        return (1 - scale) * itemSize / 2f
    }

    private fun computeTranslation(
        leftEdge: Int, currentTranslation: Float,
        slotRange: IntRange, itemSize: Int,
        offset: Float, ascending: Boolean = true
    ): Float {
        // The fraction of the range crossed, including the current translation, is scaled by
        // offset, and the descending form counts down instead. With range start 400, leftEdge 450,
        // translation 0 and size 200, the result is 0.25 * offset, or 0.75 * offset when
        // descending.
        val boundsTraveled = leftEdge + currentTranslation
        val translation =
            if (ascending) {
                // Get the percentage the view has traversed across the bounds
                (boundsTraveled - slotRange.first) / itemSize
            } else {
                1f - (boundsTraveled - slotRange.first) / itemSize
            }
        return translation * offset
    }

    fun getViewportRect(): Rect {
        return when (orientation) {
            // The viewport is given in unscrolled coordinates: the padded content area moved by
            // scrollOffset along the scroll axis.
            RecyclerView.VERTICAL -> Rect(0,scrollOffset , getContentWidth(), scrollOffset + getContentHeight())
            RecyclerView.HORIZONTAL -> Rect(scrollOffset, 0,  scrollOffset + getContentWidth(),getContentHeight())
            else -> Rect(scrollOffset, 0, scrollOffset + getContentWidth(),  getContentHeight())
        }
    }

    /**
     * Snap to the closest element
     *
     *
     * Called when the scroll state becomes idle.
     */
    fun snapToCenter() {
        val itemSpacing = itemSpacing

        // itemSpacing is 0 until the first item has been measured, and returning here avoids
        // dividing by zero.
        if (itemSpacing == 0)
            return

        // Integer division truncates toward zero and the remainder keeps scrollOffset's sign, so
        // negative offsets in circular mode round away from zero once they pass half a slot. With
        // spacing 200, 330 snaps to 400, -330 to -400 and 90 to 0.
        val diff = scrollOffset / itemSpacing
        var position = diff
        val offset = (scrollOffset % itemSpacing).toFloat()

        if (abs(offset) > itemSpacing * 0.5f) {

            position = if (offset > 0) diff + 1 else diff - 1
        }
        val finalScrollPosition = position * itemSpacing
        animateScrollTo(scrollOffset, finalScrollPosition)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The distance between the starts of two consecutive items.
     *
     */
    private val itemSpacing: Int
        get() = getItemSize()


    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun canScrollHorizontally(): Boolean {
        // With scrollEnabled false neither axis scrolls by touch, yet scrollToPosition and
        // smoothScrollToPosition still move the carousel.
        return scrollEnabled && orientation == RecyclerView.HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && orientation == RecyclerView.VERTICAL
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {

        return scrollBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return scrollBy(dy, recycler, state)
    }

    /**
     * Smoothly scroll to the specified adapter position.
     *
     * Animates the scroll offset to the target position. Does nothing in circular mode or before the first layout.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The animation frames fill with the recycler and state kept from a layout pass, so
        // nothing happens before one.
        if (circular || !this::recycler.isInitialized || !this::state.isInitialized) {
            return
        }
        val finalScrollPosition = getScrollOffsetForPosition(position)
        animateScrollTo(scrollOffset, finalScrollPosition)
    }

    fun getScrollOffsetForPosition(position: Int): Int {
        // Position 3 with spacing 600 gives 1800.
        return ((position * itemSpacing).toFloat()).roundToInt()
    }

    /**
     * Instantly scroll to the specified adapter position.
     *
     * Before the first layout the position is stored and applied on the next layout pass.
     */
    override fun scrollToPosition(position: Int) {
        // Positions outside the adapter range are ignored.
        if (position < 0 || position > itemCount - 1) {
            return
        }
        // Before the first layout there is no recycler or state to fill with, so the position is
        // kept and then applied by onLayoutChildren.
        if (!this::recycler.isInitialized || !this::state.isInitialized) {
            restorePending = true
            centerPosition = position
            requestLayout()
            return
        }
        scrollOffset = getScrollOffsetForPosition(position)
        // The target is compared with the previous centerPosition, before updateCenterPosition
        // overwrites it.
        val fillDirection =
            if (position > centerPosition) getForwardDirection() else getBackwardDirection()
        fillLayout(recycler, state, fillDirection)
        updateCenterPosition()
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // Rects and attached positions belong to the old adapter's items, so the views and caches
        // are dropped and scrolling restarts at 0.
        removeAllViews()

        scrollOffset = 0

        attachedPositions.clear()
        itemRects.clear()
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (state == null || recycler == null) {
            return
        }
        // When there is nothing to lay out, the views of the old items are dropped and the offset
        // goes back to 0 so a later pass starts from the first item.
        if (state.itemCount <= 0 || state.isPreLayout) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }

        itemRects.clear()
        attachedPositions.clear()

        // Always layout the first item first.
        val child = recycler.getViewForPosition(0)
        addView(child)
        measureChildWithMargins(child, 0, 0)
        itemWidth = getDecoratedMeasuredWidth(child)
        itemHeight = getDecoratedMeasuredHeight(child)


        when (orientation) {
            RecyclerView.VERTICAL -> {
                // The center offset puts the item in the middle of the padded area. A width of
                // 1080 and an item of 600 give a horizontal offset of 240.
                verticalOffset = ((getContentHeight() - itemHeight) * 1f / 2).roundToInt()
            }
            RecyclerView.HORIZONTAL -> {
                horizontalOffset = ((getContentWidth() - itemWidth) * 0.5f).roundToInt()
            }
        }


        // Start at the center offset so that the first item is centered on the recyclerView
        var offset = getCenterOffset()

        // Cache all item positions.
        val tempWidth = itemWidth
        val tempHeight = itemHeight

        // Only the first MAX_LAYOUT_ITEMS rects are cached. getItemRect computes the rest, and
        // negative circular positions, with the same formula.
        for (itemPosition in 0 until minOf(itemCount, MAX_LAYOUT_ITEMS)) {
            var itemRect = itemRects[itemPosition]
            if (itemRect == null) {
                itemRect = Rect()
            }

            computeItemRect(itemRect, offset)
            itemRects.put(itemPosition, itemRect)

            // Marking every cached position as unattached lets fillLayout add it again after the
            // scrap below.
            attachedPositions.put(itemPosition, false)

            offset += itemSpacing

        }
        itemWidth = tempWidth
        itemHeight = tempHeight
        // The measuring child and all previous views go to scrap, so fillLayout takes whatever it
        // needs back from the recycler.
        detachAndScrapAttachedViews(recycler)

        //check if we have to restore
        if (restorePending && centerPosition != NO_POSITION) {
            restorePending = false
            scrollOffset = getScrollOffsetForPosition(centerPosition)
            updateCenterPosition()
        }

        val fillDirection = getForwardDirection();
        fillLayout(recycler, state, fillDirection)

        // These are stored only after a completed pass, and the isInitialized checks rely on this
        // to tell whether a layout has happened.
        this.recycler = recycler
        this.state = state
    }



    fun computeItemRect(itemRect: Rect, offset: Int) {
        when (orientation) {
            RecyclerView.VERTICAL -> itemRect.set(0, offset, itemWidth, offset + itemHeight)
            RecyclerView.HORIZONTAL -> itemRect.set(offset, 0, offset + itemWidth, itemHeight)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)

        when (state) {
            is SaveState -> {
                // The position is applied on the next onLayoutChildren, once the item size is
                // known.
                restorePending = true
                centerPosition = state.savedPosition
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Only the center position is saved, and the scroll offset is rebuilt from it.
        return SaveState(centerPosition)
    }

    class SaveState(var savedPosition: Int = 0) : Parcelable {

        constructor(parcel: Parcel) : this() {
            // Fields must be read in the same order writeToParcel writes them.
            savedPosition = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(savedPosition)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcel: Parcel): SaveState {
                return SaveState(parcel)
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        //if the scroll finished then we may want to update the center item position

        when (state) {
            // Every return to idle snaps, whether the scroll came from a drag or a fling.
            RecyclerView.SCROLL_STATE_IDLE -> {
                //snap to center
                snapToCenter()
            }
        }
    }

    private fun getContentWidth() = width - paddingLeft - paddingRight

    /**
     * A different approach from [RecyclerView.LayoutManager.getPosition].
     *
     *
     * It will always return the adapter position, although we use different delta views on the
     * runtime (when adding and removing views).
     *
     * @param index The index of the view to be scanned
     * @return Adapter position
     */
    private fun getPositionAt(index: Int): Int {
        // Int.MIN_VALUE is returned when there is no child at index.
        val child = getChildAt(index) ?: return Int.MIN_VALUE

        return if (child.tag != null) {
            val tag = getItemTag(child.tag)
            tag?.position ?: getPosition(child)
        } else getPosition(child)

    }

    /**
     * The position is the unwrapped index, which in circular mode can be negative or at least
     * itemCount.
     */
    data class ItemPositionTag(var position: Int = 0) {
        override fun toString(): String {
            return "TAG(pos=$position)"
        }
    }

    private fun getItemTag(tag: Any?): ItemPositionTag? {
        // View tags are reserved for ItemPositionTag, and an item view carrying any other tag
        // makes this throw.
        if(tag!= null){
            if(tag is ItemPositionTag)
                return tag
            else
                throw IllegalArgumentException("You should use the set tag with the position")
        }
        return null
    }

    /**
     * Gets layout position in the adapter of the currently 'center' item.
     *
     * @return Index of the center item.
     */
    fun getCurrentPosition(): Int {
        val position = getNearestPosition()
        // This wraps the unwrapped position into the adapter range; with 5 items, 12 and -8 give 2.
        return position.mod(itemCount)
    }


    /**
     * Gets layout position even when scrollOffset exceeds item count.
     * Unlike [.getCurrentPosition], this
     * method returns the position based on the current [.scrollOffset] without wrapping it.
     *
     * @return The approximated position on the adapter based on the scrollOffset value.
     */
    fun getNearestPosition(): Int {
        val itemSpacing = itemSpacing
        if (itemSpacing == 0) return 0
        // This uses the same half-slot rounding as snapToCenter: spacing 200 and offset 330 give
        // 2.
        var position = scrollOffset / itemSpacing
        val remainder = scrollOffset % itemSpacing
        if (abs(remainder) >= itemSpacing * .50f) {
            position = if (remainder >= 0) position + 1 else position - 1
        }
        return position
    }

    /**
     * Gets first visible position (partially or fully visible in viewport).
     *
     * @return the left most position.
     */
    fun getFirstVisiblePosition(): Int {
        val displayRect = getViewportRect()

        val approximatedPosition = getNearestPosition()
        var suggestedPosition = approximatedPosition
        do {
            suggestedPosition--
            val viewBounds = getItemRect(suggestedPosition)
        } while (getEnd(viewBounds) > getStart(displayRect))

        // The loop stops at the first item that ends at or before the viewport's start, so the
        // first visible one is the item after it.
        suggestedPosition++
        return if (circular) suggestedPosition.mod(itemCount) else suggestedPosition.coerceIn(0, itemCount - 1)
    }

    /**
     * Gets last visible position (partially or fully visible in viewport).
     *
     * @return The right most position.
     */
    fun getLastVisiblePosition(): Int {
        val displayRect = getViewportRect()

        val approximatedPosition = getNearestPosition()
        var suggestedPosition = approximatedPosition - 1
        while (getEnd(getItemRect(suggestedPosition)) < getEnd(displayRect)) {
            suggestedPosition++
        }

        return if (circular) suggestedPosition.mod(itemCount) else suggestedPosition.coerceIn(0, itemCount - 1)
    }

    /**
     * Animates the list scroll given an start offset and target offset.
     *
     * @param start Start scroll offset.
     * @param end   End scroll offset.
     */
    fun animateScrollTo(start: Int, end: Int) {
        // A new animation replaces any running one rather than competing with it for scrollOffset.
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
        // The direction is fixed for the whole run and decides where fillLayout inserts new views.
        val direction = if (start < end) getForwardDirection() else getBackwardDirection()

        animator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat())
        animator!!.duration = 300 // ms
        animator!!.interpolator = DecelerateInterpolator()

        // Each frame moves scrollOffset and refills using the recycler and state from the last
        // layout pass, so this needs a completed layout.
        animator!!.addUpdateListener { animation ->
            scrollOffset = (animation.animatedValue as Float).roundToInt()

            fillLayout(recycler, state, direction)
        }
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // centerPosition is updated from the final offset when the animation ends, not on each
            // frame.
            override fun onAnimationEnd(animation: Animator) {
                updateCenterPosition()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator!!.start()
    }

    /**
     * Gets a rectangular frame of the given position.
     *
     * @param position Position to search.
     * @return Item's rectangular frame.
     */
    fun getItemRect(position: Int): Rect {
        // Positions outside the cache get a fresh rect on every call at centerOffset + itemSpacing
        // * position. With a center offset of 240 and spacing 600, position 3 starts at 2040.
        var itemRect = itemRects[position]
        if (itemRect == null) {
            itemRect = Rect()
            computeItemRect(itemRect, getCenterOffset() + itemSpacing * position)
        }
        return itemRect
    }

    /**
     * Updates the center position from the current scroll offset. If it differs from
     * `lastCenterPosition`, the registered listener is notified.
     */
    private fun updateCenterPosition() {

        val itemSpacing = itemSpacing

        if (itemSpacing == 0)
            return

        // scrollOffset / itemSpacing is integer division, so it truncates toward zero before the
        // float conversion, and 390 / 200 gives 1.
        centerPosition = ((scrollOffset / itemSpacing).toFloat()).roundToInt()

        centerPosition = centerPosition.mod(itemCount)

        val adapterPosition = centerPosition
        // The listener fires only on a change, but lastCenterPosition is updated even when no
        // listener is set.
        if (listener != null && adapterPosition != lastCenterPosition) {
            listener!!.onCenterItemChanged(centerPosition)
        }
        lastCenterPosition = centerPosition
    }

    /**
     * Registers an [OnCenterChangeListener] that will be notified when the
     * center item has been changed.
     *
     * @param centerChangeListener The callback will be notified.
     */
    fun setOnCenterChangeListener(centerChangeListener: OnCenterChangeListener) {
        listener = centerChangeListener
    }

    /**
     * This builder exists as the layout manager needs to have several parameter at its init in order to be easily customized.
     *
     */

    class CarouselLayoutManagerBuilder {
        private var circular: Boolean = false
        private var rotateItems: Boolean = false
        private var scaleFactor: Float = 0.9f
        private var fadeFactor: Float = 0.4f
        private var flat: Boolean = false
        private var alphaEnabled: Boolean = false
        private var scrollEnabled: Boolean = true
        private var orientation = RecyclerView.HORIZONTAL

        /**
         * By default the layout is not circular.
         */
        fun setCircular(circular: Boolean): CarouselLayoutManagerBuilder {
            this.circular = circular
            return this
        }

        /**
         * By default, items do not rotate
         *
         * Each item will be rotated around the X axis (vertical) or the Y axis (horizontal)
         */
        fun setRotateItems(rotateItems: Boolean): CarouselLayoutManagerBuilder {
            this.rotateItems = rotateItems
            return this
        }

        /**
         * By default all items will be scaled by the distance they are from the focused position
         *
         * If this item is checked, the scale will be the same independently of the position
         */
        fun setFlat(flat: Boolean): CarouselLayoutManagerBuilder {
            this.flat = flat
            return this
        }

        /**
         * By default, items are not faded
         *
         * If this item is checked, the alpha decreases with the distance from the center
         */
        fun setAlphaEnabled(alphaEnabled: Boolean): CarouselLayoutManagerBuilder {
            this.alphaEnabled = alphaEnabled
            return this
        }

        /**
         * By default scroll is enabled
         *
         */
        fun setScrollEnabled(isScrolling: Boolean): CarouselLayoutManagerBuilder {
            this.scrollEnabled = isScrolling
            return this
        }


        /**
         * By default the scale is 0.9
         *
         *
         */
        fun setScaleFactor(scaleFactor: Float): CarouselLayoutManagerBuilder {
            this.scaleFactor = scaleFactor
            return this
        }

        /**
         * By default the fade is 0.4
         */
        fun setFadeFactor(fadeFactor: Float): CarouselLayoutManagerBuilder {
            this.fadeFactor = fadeFactor
            return this
        }


        /**
         * By default, orientation is horizontal
         *
         *
         * orientation (RecyclerView.HORIZONTAL, RecyclerView.VERTICAL)
         */
        fun setOrientation(orientation: Int): CarouselLayoutManagerBuilder {
            this.orientation = orientation
            return this
        }



        fun build(): CarouselLayoutManager {
            return CarouselLayoutManager(
                circular,
                rotateItems,
                scaleFactor,
                fadeFactor,
                flat,
                alphaEnabled,
                scrollEnabled,
                orientation,
            )
        }
    }

}
