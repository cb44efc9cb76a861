// Stand-in for the NPAW SDK's VideoAdapter (not the real SDK): one analytics view of a video. It owns the player
// (and ads) adapter and collects the events they fire, with the options, as the requests the SDK would send; they
// are kept in order and logged, not sent anywhere.
package com.npaw.analytics.video

import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.shared.extensions.Log

class VideoAdapter private constructor(
    val playerAdapter: PlayerAdapter<*>,
    val adAdapter: AdAdapter<*>?,
    val options: VideoOptions,
    val identifier: String,
) {
    data class Request(val service: String, val params: Map<String, String?>)

    private val _requests = mutableListOf<Request>()
    val requests: List<Request> get() = synchronized(_requests) { _requests.toList() }

    private val willSendRequestListeners = java.util.concurrent.CopyOnWriteArrayList<WillSendRequestListener>()

    /** The state of the view: that of its player adapter. */
    val flagsState get() = playerAdapter.flagsState

    fun addOnWillSendRequestListener(listener: WillSendRequestListener) {
        willSendRequestListeners.add(listener)
    }

    fun removeOnWillSendRequestListener(listener: WillSendRequestListener) {
        willSendRequestListeners.remove(listener)
    }

    init {
        playerAdapter.setVideoAdapter(this)
        adAdapter?.setVideoAdapter(this)
    }

    fun onAdapterEvent(source: Any, event: String, params: Map<String, String>?) {
        val all = mutableMapOf<String, String?>()
        if (source === playerAdapter) {
            all["title"] = options.contentTitle ?: playerAdapter.title
            all["live"] = (options.isLive ?: playerAdapter.isLive())?.toString()
            all["mediaResource"] = playerAdapter.resource
            all["playhead"] = playerAdapter.playhead?.toString()
        }
        params?.let { all.putAll(it) }
        @Suppress("UNCHECKED_CAST")
        willSendRequestListeners.forEach { it.willSendRequest(event, this, all.filterValues { v -> v != null } as Map<String, String>) }
        synchronized(_requests) { _requests += Request("/$event", all) }
        Log.analyticsLogger.debug("/$event $all")
    }

    fun destroy() {
        playerAdapter.fireStop()
        playerAdapter.unregisterListeners()
        adAdapter?.unregisterListeners()
        playerAdapter.setVideoAdapter(null)
        adAdapter?.setVideoAdapter(null)
    }

    class Builder {
        private var playerAdapter: PlayerAdapter<*>? = null
        private var adAdapter: AdAdapter<*>? = null
        private var options = VideoOptions()
        private var identifier = "default"

        fun setPlayerAdapter(adapter: PlayerAdapter<*>) = apply { playerAdapter = adapter }
        fun setAdAdapter(adapter: AdAdapter<*>) = apply { adAdapter = adapter }
        fun setOptions(options: VideoOptions) = apply { this.options = options }
        fun setIdentifier(identifier: String) = apply { this.identifier = identifier }

        /** A view needs its player adapter. */
        fun build() = VideoAdapter(checkNotNull(playerAdapter) { "A player adapter is required" }, adAdapter, options, identifier)
    }
}
