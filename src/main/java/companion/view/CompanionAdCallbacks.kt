/*
 * Describes the two-way contract between a companion ad view and the controller of its position.
 * The view calls the controller's methods to register, report clicks, touches, creative views,
 * load errors and rendering. The controller reports back through the one CompanionAdListener set
 * with setListener, which accepts null.
 */
package companion.view

import android.view.MotionEvent
import com.ad.core.companion.CompanionResourceType

/**
 * What a companion ad view asks of the controller of its position, and what the controller tells
 * the view back ([CompanionAdListener]).
 */
interface CompanionAdCallbacks {

    /** The view of one companion position. */
    interface CompanionAdListener {
        fun onIndexChanged(index: Int)
        /**
         * The size and the identifiers are all nullable, so the view must handle a ready companion
         * that lacks any of them.
         */
        fun onCompanionReady(
            index: Int,
            contentId: String?,
            resourceType: CompanionResourceType?,
            clickThrough: String?,
            width: Int?,
            height: Int?
        )
        fun onCompanionUnavailable()
        fun onRendered()
        fun onCompanionError(error: Error)
    }

    fun register(): Boolean
    fun unregister()
    fun cleanup()
    fun setListener(listener: CompanionAdListener?)
    fun handleClick()
    fun reportCreativeView()
    fun reportLoadError(errorCode: Int?, errorMessage: String?)
    fun onTouchEvent(event: MotionEvent)
    fun onCompanionUpdated()
    fun initialize()
    fun notifyRendered()
}
