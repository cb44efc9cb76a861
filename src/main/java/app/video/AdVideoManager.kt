/*
 * Links AdVideoController models to ad playback sessions and players, all keyed by the same
 * integer slot index. Playback events arrive through onAdEvent and update the per-slot player,
 * session, ad and play-state maps. Each update is then forwarded to the model bound to that slot,
 * if there is one. A model bound later through bindAdVideoModel catches up from those maps, and
 * releaseAdVideoModel undoes its surface and listener wiring. Size updates arrive through
 * onProgressUpdate and are routed back to a slot by player id.
 */
package app.video

import ad.data.AdDataImpl
import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import ad.module.AdDataForModules
import ad.sdk.PlayerListener
import ad.sdk.ProxyPlayer
import androidx.annotation.VisibleForTesting
import app.ad.video.AdVideoController
import app.ads.AdRecord
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Ad
import com.ad.core.video.AdVideoPlayState
import com.obleno.common.video.AdVideoState
import java.lang.ref.WeakReference

/**
 * Manages the video model for a specific order
 */
object AdVideoManager: AdObserver, PlayerListener {
    @VisibleForTesting
    val adVideoModels: MutableMap<Int, AdVideoController?> = mutableMapOf()
    @VisibleForTesting
    val playerRefs: MutableMap<Int, WeakReference<ProxyPlayer?>?> = mutableMapOf()
    @VisibleForTesting
    val ads: MutableMap<Int, AdDataForModules?> = mutableMapOf()
    @VisibleForTesting
    val adManagers: MutableMap<Int, AdPlayback?> = mutableMapOf()
    @VisibleForTesting
    val playStates: MutableMap<Int, AdVideoPlayState?> = mutableMapOf()

    fun clearAll() {
        this.adVideoModels.clear()
        this.playerRefs.clear()
        this.ads.clear()
        this.adManagers.clear()
        this.playStates.clear()
    }

    /**
     * The model is stored first so later lookups find it. Cached ad data, click URL, size and play
     * state are copied only when the model has no ad data yet. Example: binding to a slot with no
     * recorded ad gives a size of 0 x 0 and the state IDLE.
     */
    fun bindAdVideoModel(slotId: Int, adVideoModel: AdVideoController) {
        // 1. Bind AdVideoModel
        adVideoModels[slotId] = adVideoModel
        // 2. Bind ProxyPlayer
        attachPlayer(slotId, adVideoModel)
        // 3. Bind AdData
        if(adVideoModel.adData == null) {
            adVideoModel.adData = ads[slotId]
            adVideoModel.notifyMessage(ads[slotId]?.clickUrl2)
            val aData = ads[slotId] as AdRecord?
            val width: Int = aData?.width ?: 0
            val height: Int = aData?.height ?: 0
            adVideoModel.notifySizeChanged(width, height)
            adVideoModel.notifyPlayStateChanged(playStates[slotId] ?: AdVideoPlayState.IDLE)
        }
        // 4. Bind AdSession
        if(adVideoModel.adSession == null) {
            // The session is copied only if one was already recorded for this slot; otherwise it
            // reaches the model later with FirstAdWillInitialize.
            if(adManagers[slotId] != null) {
                adVideoModel.adSession = adManagers[slotId]
            }
        }
    }

    /**
     * detachPlayer finds the surface through adVideoModels, so it must run before the model is
     * removed; otherwise the surface would stay attached to the player.
     */
    fun releaseAdVideoModel(slotId: Int) {
        detachPlayer(slotId)
        adVideoModels.remove(slotId)
    }

    override fun onAdAttached(adBaseManagerForModules: AdPlayback) { }

    override fun onAdEvent(event: AdPlaybackEvent) {
        // A failed cast leaves adData null, which skips every notification below that requires
        // adType VIDEO; the state maps are still updated.
        var adData: AdDataImpl? = null
        try {
            adData = event.ad as AdDataImpl
        } catch (ignored: Exception) {}
        // Each branch resolves the slot with getAdIndex and does nothing when it is null.
        if(event.type == AdEvent.AdEventKind.PlaybackEvent.FirstAdWillInitialize) { // got AdSession
            val order = event.playback.getAdIndex()
            if(order != null) {
                // Recorded even when no model is bound yet, so bindAdVideoModel can hand the
                // session and player to a model that arrives later.
                adManagers[order] = event.playback
                adVideoModels[order]?.adSession = event.playback
                val player = event.playback.getPlayer()
                if(player != null) {
                    playerRefs[order] = WeakReference(player)
                    player.addListener(this)
                    adVideoModels[order]?.let { player.setVideoState(it.videoState) }
                }
            }
        } else if(event.type == AdEvent.AdEventKind.PlaybackEvent.Initialized) {
            val order = event.playback.getAdIndex()
            if(order != null) {
                val state = AdVideoPlayState.IDLE
                playStates[order] = state
                adVideoModels[order]?.notifyPlayStateChanged(state)
            }
        }else if(event.type == AdEvent.AdEventKind.PlaybackEvent.AllAdsCompleted) { // cleanup AdSession
            val order = event.playback.getAdIndex()
            if(order != null) {
                // remove listener
                event.playback.getPlayer()?.let {
                    it.setVideoState(null)
                    it.removeListener(this)
                }
                playerRefs.remove(order)
                adManagers[order] = null

                adVideoModels[order]?.let { model ->
                    model.adSession = null
                }
            }
        } else if(event.type == AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying) {
            val order = event.playback.getAdIndex()
            if(order != null) {
                ads[order] = event.ad
                val state = AdVideoPlayState.PLAYING
                playStates[order] = state

                adVideoModels[order]?.let { model ->
                    model.surface?.let { surface ->
                        playerRefs[order]?.get()?.setVideoSurface(surface)
                    }
                    // The surface is attached and adData is set for any ad type, but the started
                    // and play-state notifications go only to video ads.
                    model.adData = event.ad
                    if(adData?.adType == Ad.AdType.VIDEO) {
                        model.notifyMessage(event.ad?.clickUrl2)
                        model.notifyAdStarted()
                        model.notifyPlayStateChanged(state)
                    }
                }
            }
        } else if(event.type == AdEvent.AdEventKind.PlaybackEvent.DidFinishPlaying) {
            val order = event.playback.getAdIndex()
            if(order != null) {
                ads[order] = null
                val state = AdVideoPlayState.IDLE
                playStates[order] = state

                adVideoModels[order]?.let { model ->
                    model.notifyMessage(null)
                    model.adData = null
                    model.surface?.let { surface ->
                        playerRefs[order]?.get()?.clearVideoSurface(surface)
                    }
                    // Only video ads resume the model and report IDLE; for other ad types the
                    // model's ad data and surface are still cleared.
                    if(adData?.adType == Ad.AdType.VIDEO) {
                        model.resume()
                        model.notifyPlayStateChanged(state)
                    }
                }
            }
        } else if(event.type == AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering) {
            val order = event.playback.getAdIndex()
            if(order != null) {
                val state = AdVideoPlayState.BUFFERING
                playStates[order] = state

                adVideoModels[order]?.let { model ->
                    model.notifyAdPaused()
                    model.notifyPlayStateChanged(state)
                }
            }
        } else if(event.type == AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering) {
            val order = event.playback.getAdIndex()
            if(order != null) {
                // After buffering the state returns to PLAYING.
                val state = AdVideoPlayState.PLAYING
                playStates[order] = state

                adVideoModels[order]?.let { model ->
                    model.notifyAdStarted()
                    model.notifyPlayStateChanged(state)
                }
            }
        }
    }

    override fun onProgressUpdate(playerId: String, width: Int, height: Int) {
        var currentPlayerOrderId: Int? = null
        // Searches the slots in turn for the one whose live player has this id. The first match
        // wins, and an id that matches no slot is ignored.
        for(order in playerRefs.keys) {
            if(playerRefs[order]?.get()?.playerId == playerId) {
                currentPlayerOrderId = order
                break
            }
        }
        if(currentPlayerOrderId != null) {
            // The reported width and height are passed on as the model's new video size.
            adVideoModels[currentPlayerOrderId]?.notifySizeChanged(width, height)
        }
    }

    fun attachPlayer(slotId: Int, adVideoModel: AdVideoController) {
        // Does nothing without a surface or when the player is gone; otherwise it registers this
        // object as the player's listener and attaches the surface.
        adVideoModel.surface?.let { surface ->
            val player = playerRefs[slotId]?.get()
            player?.addListener(this)
            player?.setVideoSurface(surface)
        }
    }

    fun detachPlayer(slotId: Int) {
        adVideoModels[slotId]?.let { model ->
            model.surface?.let { surface ->
                val player = playerRefs[slotId]?.get()
                player?.clearVideoSurface(surface)
                player?.removeListener(this)
            }
        }
    }

    /**
     * Does nothing when the slot has no live player.
     */
    fun setVideoState(slotId: Int, videoState: AdVideoState) {
        playerRefs[slotId]?.get()?.setVideoState(videoState)
    }
}
