/*
 * Fans ad playback events out to registered AdObserver modules. It registers itself as a listener
 * on podcast-break, ad-break and playlist managers, and tells each module about every attachment.
 * Incoming AdEvents from AdPlayer2 are rewrapped as ModuleEventImpl. Ready-made AdPlaybackEvents
 * are passed through unchanged. Every read or change of the module list happens under a lock on
 * that list, so module callbacks run while the lock is held.
 */
package ad.module

import adsession.AdSessionController
import ads.playlist.AdPlaylist
import app.ads.AdPlayer2
import app.module.ModuleEventImpl
import com.ad.core.adBaseManager.AdEvent
import podcast.download.AdListener

object ModuleManager : AdPlaybackListener {
    val modules = ArrayList<AdObserver>()
    override fun notifyAdEvent(adBaseManagerForModules: AdPlayback, event: AdPlaybackEvent) {
        synchronized(modules) {
            modules.forEach { it.onAdEvent(event) }
        }
    }

    fun attachToPodcastBreakManager(adPodcastBreakManager: AdListener) {
        // The manager is added to the listener list before the modules are told, so events from
        // this manager can already reach this object when onAdAttached runs.
        adPodcastBreakManager.listeners.add(this)
        synchronized(modules) {
            modules.forEach { it.onAdAttached(adPodcastBreakManager) }
        }
    }

    fun attachToAdBreakManager(adBreakManager: AdSessionController) {
        adBreakManager.listeners.add(this)
        synchronized(modules) {
            modules.forEach { it.onAdAttached(adBreakManager) }
        }
    }

    fun attachToAdManager(adManager: AdPlaylist) {
        adManager.listeners.add(this)
        synchronized(modules) {
            modules.forEach { it.onAdAttached(adManager) }
        }
    }




    override fun onAdEvent(adBaseManager: AdPlayer2, event: AdEvent) {
       // Events from players that are not AdPlayback are dropped silently.
       val adBaseManagerForModules =   (adBaseManager as? AdPlayback) ?: return
        val adForModules = event.ad
        // Only events without an ad or with a module-aware ad are forwarded
        if (adForModules != null && adForModules !is AdDataForModules) return
        synchronized(modules) {
            modules.forEach {
                // When the event carries no ad, the cast yields null and modules receive an event
                // with a null ad.
                it.onAdEvent(ModuleEventImpl(type = event.type, source = adBaseManagerForModules, ad = event.ad as? AdDataForModules, extras = event.extras))
            }
        }
    }

    override fun onAdError(adBaseManager: AdPlayer2, event: AdEvent, error: Error) {
        val adBaseManagerForModules =   (adBaseManager as? AdPlayback) ?: return
        val adForModules = event.ad
        // Only events without an ad or with a module-aware ad are forwarded
        if (adForModules != null && adForModules !is AdDataForModules) return
        synchronized(modules) {
            modules.forEach {
                // The error path copies the error but not event.extras.
                it.onAdEvent(ModuleEventImpl(type = event.type, source = adBaseManagerForModules, ad = event.ad as? AdDataForModules, error = error))
            }
        }
    }

    fun addModule(module: AdObserver) {
        synchronized(modules) {
            // Uses equals to skip a module already present, so each module is added once, in order
            // of first addition.
            modules.find {it == module}?: modules.add(module)
        }
    }

    fun clearModules() :Unit = synchronized(modules) {
        modules.clear()
    }

    fun removeModule(module: AdObserver) {
        synchronized(modules) {
            // Drops every entry equal to the module, not just the first, while keeping the order
            // of the rest.
            val updatedList = modules.filter { m -> m != module }
            modules.clear()
            modules.addAll(updatedList)
        }
    }

    fun resetModules() {
        synchronized(modules) {
            modules.clear()
        }
    }

    fun dispatchModuleEvent(moduleEvent: AdPlaybackEvent) {
        synchronized(modules) {
            modules.forEach { it.onAdEvent(moduleEvent) }
        }
    }
}
