/*
 * Relays handler callbacks to InteractivityManager: events go to its dispatch, and link decisions
 * go to the listener registered for the handler's player.
 */
package callbacks

import android.net.Uri
import app.res.InteractivityManager
import com.obleno.interactivead.InteractivityEvent
import handler.InteractiveAdHandlerListener
import interactive.ad.InteractiveAdHandler

/**
 * Keeps [InteractivityManager]'s handler lists and the app's listeners in step with the handlers.
 */
class InteractiveAdRegistry : InteractiveAdHandlerListener {
    override fun onInteractivityEvent(handler: InteractiveAdHandler, event: InteractivityEvent) {
        InteractivityManager.dispatchEvent(handler.adPlayer, handler.adData, event)
    }

    override fun shouldOverrideUri(handler: InteractiveAdHandler, uri: Uri): Boolean {
        InteractivityManager.purgeStaleListeners()
        // With no listener left for the player after purging, false is returned.
        val listener = InteractivityManager.adManagerListeners[handler.adPlayer]?.get() ?: return false
        return listener.shouldOverrideUrl(handler.adPlayer, uri)
    }

    override fun onHandlerFinished(handler: InteractiveAdHandler) {
        val byAd = InteractivityManager.adsByPlayer[handler.adPlayer] ?: return
        byAd[handler.adData]?.remove(handler)
        // Empty lists and player maps are removed, so a player whose handlers have all finished
        // has no entry.
        if (byAd[handler.adData]?.isEmpty() == true) byAd.remove(handler.adData)
        if (byAd.isEmpty()) InteractivityManager.adsByPlayer.remove(handler.adPlayer)
    }
}
