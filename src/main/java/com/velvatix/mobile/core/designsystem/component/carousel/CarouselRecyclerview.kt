/*
 * A carousel list whose options live in one builder. Each option change builds a fresh
 * CarouselLayoutManager, attaches the stored centre listener to it and scrolls it back to the
 * centre item of the old one.
 */
package com.velvatix.mobile.core.designsystem.component.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView laid out by [CarouselLayoutManager]: items scale towards the centre one, which is the selected item.
 * Setting [isInfinite] or [setAlpha] rebuilds the layout manager with the new option and keeps the selected position.
 */
class CarouselRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Holds every option across rebuilds; it must be initialised before init runs, and declaration
     * order ensures that.
     */
    private val builder = CarouselLayoutManager.CarouselLayoutManagerBuilder()
    /**
     * Kept so each rebuilt layout manager gets the listener again.
     */
    private var itemSelectListener: CarouselLayoutManager.OnCenterChangeListener? = null

    /** Whether the carousel wraps around after its last item. */
    var isInfinite: Boolean = false
        set(value) {
            // The initial false does not call this setter, so the builder keeps its own default
            // until isInfinite is set.
            field = value
            builder.setCircular(value)
            applyLayoutManager()
        }

    /** Adapter position of the centre item, or 0 while the carousel is empty. */
    val selectedPosition: Int
        get() {
            // Also returns 0 when a different layout manager is set.
            val manager = layoutManager as? CarouselLayoutManager ?: return 0
            return if (manager.itemCount == 0) 0 else manager.getCurrentPosition()
        }

    init {
        applyLayoutManager()
    }

    /** Items fade with their distance from the centre when enabled. */
    fun setAlpha(isAlphaEnabled: Boolean) {
        builder.setAlphaEnabled(isAlphaEnabled)
        applyLayoutManager()
    }

    /** The listener hears each change of the centre item. */
    fun setItemSelectListener(listener: CarouselLayoutManager.OnCenterChangeListener) {
        itemSelectListener = listener
        (layoutManager as? CarouselLayoutManager)?.setOnCenterChangeListener(listener)
    }

    private fun applyLayoutManager() {
        val previous = layoutManager as? CarouselLayoutManager
        // The position is read before the swap; with no items, nothing is restored.
        val position = if (previous != null && previous.itemCount > 0) previous.getCurrentPosition() else NO_POSITION
        val manager = builder.build()
        itemSelectListener?.let { manager.setOnCenterChangeListener(it) }
        layoutManager = manager
        if (position != NO_POSITION) manager.scrollToPosition(position)
    }
}
