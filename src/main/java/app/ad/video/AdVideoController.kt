/*
 * Connects one ad slot's video playback, keyed by slotId in AdVideoManager, to a client event
 * listener and the ad SDK session. setSurface registers the controller and prepare detaches it.
 * stop reports readiness and foreground state once, subscribes to foreground changes and binds the
 * model, while pause undoes that. start fires tracking URLs and an analytics event when the
 * session and ad data are set. The remaining methods forward callbacks to the weakly held
 * listener.
 */
package app.ad.video

import android.view.MotionEvent
import android.view.Surface
import androidx.annotation.VisibleForTesting
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.sdk.AdSdkManager
import app.video.AdVideoManager
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.video.AdVideoPlayState
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.video.AdVideoState
import java.lang.ref.WeakReference

class AdVideoController(val slotId: Int) : VideoPlayerController, AdSdkManager.ForegroundListener {

  /**
   * Held through a WeakReference so the controller does not keep the client listener alive. Every
   * callback goes through get() and is skipped once the reference is cleared.
   */
  var  listener: WeakReference<VideoPlayerController.VideoEventListener>? =null

  var surface: Surface?=null
    private set

  override fun setListener(
        listener: VideoPlayerController.VideoEventListener?
    ) {
        this.listener = listener?.let { WeakReference(it) }
    }

    var videoState = AdVideoState.NORMAL

    var adData: AdDataForModules?=null

  var adSession: AdPlayback?=null

  var isStarted = false

  /**
   * Stores the state and mirrors it into AdVideoManager for this slot. Only COLLAPSED and EXPANDED
   * also report a player tracking event, and only when both adSession and adData are present.
   */
  override fun setState(state: AdVideoState) {


        videoState = state

    AdVideoManager.setVideoState(slotId,state)

        if (state == AdVideoState.COLLAPSED || state == AdVideoState.EXPANDED) {
            adSession?.let { session ->
                adData?.let { data ->
                    session.trackingReporter.reportTrackingEvent(
                        session,
                        data,
                        if (state == AdVideoState.COLLAPSED)
                            Tracking.EventType.PLAYER_COLLAPSE
                        else
                            Tracking.EventType.PLAYER_EXPAND,
                        Tracking.MetricType.LINEAR_AD_METRIC,
                        true
                    )
                }
            }
        }
    }


  override  fun setSurface(surface: Surface) {
    this.surface = surface
    AdVideoManager.attachPlayer(slotId,this)
  }
  override fun prepare() {
    AdVideoManager.detachPlayer(slotId)
    this.surface=null
  }

  override fun start() {

      // dispatch the ad's tracking urls
        adData?.allTrackingUrls?.forEach {
            UrlEventDispatcher.dispatchWithContext(it, adSession, null, null)
        }
        adSession?.let { ss ->
            ss.adTracker?.onStart()
            adData?.let {
                ss.trackingReporter.fireAdUrls(ss ,it )
                // Default parameters for the session and ad are inserted first, in order. Custom
                // parameters are copied into a separate mutable map, which is null when there is
                // no analytics lifecycle data.
                val params = LinkedHashMap<String, Any>()
                params.putAll(defaultAnalyticsParams(ss, it, null))
                val customParams = ss.analyticsLifecycle?.customData?.params?.toMutableMap()
                val event = AnalyticsEvent(
                    "ad-video-view-click",
                    "ADREP",
                    AnalyticsCollector.Level.INFO,
                    params,
                    customParams
                )
                // The event is dropped when the SDK has no store.
                AdSdkManager.store?.track(event)
            }
        }



    }


    override fun stop() {
        // isStarted makes this run once: the prepared and mute callbacks and the listener
        // registration happen only once until pause resets the flag.
        if(isStarted) return

        isStarted=true

        listener?.get()?.onPrepared(slotId)

        AdSdkManager.let{

            it.addListener(this)
            val isAppForeground=it.isInForeground

            // The current foreground flag is sent as the mute value. onForegroundChanged sends
            // later changes the same way.
            listener?.get()?.onMuteChanged(slotId,isAppForeground)
        }
        AdVideoManager.bindAdVideoModel(slotId,this)



  }


  /**
   * Undoes stop and setSurface. It resets isStarted so stop can run again, unsubscribes from
   * foreground changes, and removes this slot's player and model from AdVideoManager before
   * signalling buffering.
   */
  override fun pause() {
    isStarted=false
    surface =null
    AdSdkManager.removeListener(this)
    AdVideoManager.detachPlayer(slotId)
    AdVideoManager.adVideoModels.remove(slotId)
    listener?.get()?.onBuffering(slotId)

  }

    override fun onForegroundChanged(isInForeground: Boolean) {

        listener?.get()?.onMuteChanged(slotId,isInForeground)
    }


    override fun dispatchTouch(event: MotionEvent) {
        adSession?.adTracker?.dispatchTouch(event)
    }

    fun notifyAdStarted() {

        listener?.get()?.onStarted(slotId)
    }

    fun notifyAdPaused() {
        listener?.get()?.onPaused(slotId)
    }

    fun resume() {
        adSession?.adTracker?.onResume()
        listener?.get()?.onCompleted(slotId)
    }

    /**
     * Forward the ad-stop callback to the client listener.
     */
    fun stop2() {
        adSession?.adTracker?.onStop()
        listener?.get()?.onSkipped(slotId)
    }

    fun notifyPlayStateChanged(playState: AdVideoPlayState) {
        listener?.get()?.onStateChanged(slotId,playState)
    }

    fun notifyMessage(message: String?) {
        listener?.get()?.onError(slotId,message)
    }

    fun notifySizeChanged(width: Int, height: Int) {
        listener?.get()?.onProgress(slotId,width, height)
    }

  companion object {
    @VisibleForTesting
    @JvmStatic
    fun clearForTesting() {}
  }
}
