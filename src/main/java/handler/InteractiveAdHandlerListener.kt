/*
 * Callback contract that an InteractiveAdHandler reports to: it passes on the SDK's interactivity
 * events and asks before a URI is opened.
 */
package handler

import android.net.Uri
import com.obleno.interactivead.InteractivityEvent
import interactive.ad.InteractiveAdHandler

/**
 * Hears the interactive ads of the ad SDK: what the app must be told, and when a handler is done.
 */
interface InteractiveAdHandlerListener {
    fun onInteractivityEvent(handler: InteractiveAdHandler, event: InteractivityEvent)

    /**
     * True when the app shows [uri] itself, so the action must not open it.
     */
    fun shouldOverrideUri(handler: InteractiveAdHandler, uri: Uri): Boolean

    /**
     * Called once the handler's detector has finished and none of its started actions is still
     * running.
     */
    fun onHandlerFinished(handler: InteractiveAdHandler)
}
