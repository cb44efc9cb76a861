/*
 * Hosts an ad video player: the view owns an AdVideoController keyed by videoViewId, registers
 * itself with AdVideoUIManager, and turns controller callbacks into listener calls and layout
 * changes. On onPrepared it builds an AspectRatioLayout and adds a SurfaceView or TextureView to
 * it. The surface callbacks then pass each new Surface to the controller and clear it before the
 * Surface is released. Foreground and state changes, click-through taps and friendly obstruction
 * edits are reported to AdVideoUIManager, and obstruction edits also go to analytics.
 */
package com.ad.core.video

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import app.ad.video.AdVideoController
import app.ad.video.VideoPlayerController.VideoEventListener
import app.video.AspectRatioLayout
import app.video.obstruction.AdVideoFriendlyObstruction
import app.video.obstruction.AdVideoUIManager
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.video.AdVideoState
import ad.module.ModuleLifecycleManager
import ad.sdk.AdSdkManager
import java.util.concurrent.CopyOnWriteArrayList

class AdVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout (context, attrs, defStyle),
    VideoEventListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    /* VIEW LISTENER */
    interface Listener {
        fun onReady(adVideoView: AdVideoView) {}
        fun onPlaybackStarted(adVideoView: AdVideoView) {}
        fun onPlaybackPaused(adVideoView: AdVideoView) {}
        fun onPlaybackStopped(adVideoView: AdVideoView) {}
        fun onClick(adVideoView: AdVideoView)
        fun onClickThroughUrlChanged(adVideoView: AdVideoView, clickThroughUrl: String?) {}
        fun handleClick(adVideoView: AdVideoView): Boolean
    }

    /* VIEW STATE LISTENER*/
    interface PlayStateListener {
        fun onPlayStateChanged(adVideoView: AdVideoView, playState: AdVideoPlayState)
    }

    var surfaceView: SurfaceView? = null
    var textureView: TextureView? = null
    private var surface: Surface? = null
    private var listener: Listener? = null
    private var playStateListener: PlayStateListener? = null

    @VisibleForTesting
    internal var aspectRatioFrameLayout: AspectRatioLayout? = null
    private var clickThroughUrl: String? = null
    /**
     * Auto-assigned ids count down from zero, so the first view gets -1 and the next -2, while ids
     * set in XML must be non-negative, so the two kinds never overlap.
     */
    private var _videoViewId: Int = --nextViewId
    var videoViewId: Int
        get() = _videoViewId
        set(value) {
            // Order matters: the view is unregistered under the old id before the id changes, then
            // a new controller is built, prepared and registered under the new id. Setting the
            // current id again does nothing.
            if (value != _videoViewId) {
                AdVideoUIManager.unregisterVideoView(this)
                videoModel.pause()

                _videoViewId = value
                videoModel = AdVideoController(value)
                videoModel.setListener(this)
                videoModel.prepare()

                AdVideoUIManager.registerVideoView(this)
            }
        }
    var resizeMode: VideoResizeMode = VideoResizeMode.FIT
        set(value) {
            field = value
            aspectRatioFrameLayout?.resizeMode = value
        }
    var videoSurfaceType: VideoSurfaceType = VideoSurfaceType.AUTO_SELECT
        private set

    /*
     * Whether the video is in the foreground; otherwise its state reads as minimized.
     */
    @VisibleForTesting
    var isInForeground: Boolean = false
        /**
         * Notifies only when the derived state changes. For example, with the stored state NORMAL
         * and the view in the background, state reads MINIMIZED; setting true makes it read
         * NORMAL, so both the manager and the controller are told.
         */
        internal set(value) {
            val oldState = state
            field = value
            if (oldState != state) {
                AdVideoUIManager.notifyStateChanged(videoViewId, state)
                videoModel.setState(state)
            }
        }
    var state: AdVideoState = AdVideoState.NORMAL
        get() = if (!isInForeground) AdVideoState.MINIMIZED else field
        set(value) {
            val oldValue = field
            field = value
            // While in the background, a new value is stored but not reported; it takes effect
            // through the isInForeground setter when the view returns to the foreground. The
            // change test uses the stored value, not the derived MINIMIZED.
            if (isInForeground && oldValue != value) {
                AdVideoUIManager.notifyStateChanged(videoViewId, field)
                videoModel.setState(field)
            }
        }
    var playState: AdVideoPlayState = AdVideoPlayState.IDLE

    /**
     * Copy-on-write, so callers of friendlyObstructionList and the remove loop below iterate a
     * snapshot and never see a concurrent modification.
     */
    private val _friendlyObstructions: CopyOnWriteArrayList<AdVideoFriendlyObstruction> =
        CopyOnWriteArrayList()

    @VisibleForTesting
    internal var videoModel: AdVideoController

    init {
        if (attrs != null) {
            var foundId = false
            // Records whether the attribute is present at all, so the negative-id check below
            // applies only to an explicit XML value and not to the negative auto-assigned default.
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i).contains("video_view_id")) {
                    foundId = true
                    break
                }
            }
            // If the attribute is missing, the auto-assigned id passed as the default is kept.
            val id = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "video_view_id", videoViewId)
            if (foundId && id < 0) {
                throw Exception("video_view_id should have a non-negative value. Current value is $id")
            }
            _videoViewId = id

            // An unknown raw value maps to null and the current default is kept.
            resizeMode = VideoResizeMode.fromRawValue(
                attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto",
                "video_resize_mode",
                resizeMode.rawValue
            )) ?: resizeMode
            videoSurfaceType = VideoSurfaceType.fromRawValue(
                attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto",
                "video_surface_type",
                videoSurfaceType.rawValue
            )) ?: videoSurfaceType
        }

        // Built after the attributes are read, so the controller gets the XML id when one is
        // given.
        this.videoModel = AdVideoController(videoViewId)
        videoModel.setListener(this)
        videoModel.prepare()

        AdVideoUIManager.registerVideoView(this)
    }

    @VisibleForTesting
    internal var listenerRef: Listener?
        get() = listener
        set(value) { listener = value }
    @VisibleForTesting
    internal var playStateListenerRef: PlayStateListener?
        get() = playStateListener
        set(value) { playStateListener = value }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPlayStateListener(playStateListener: PlayStateListener?) {
        this.playStateListener = playStateListener
    }

    public val clickThroughUrlString: String?
        get() = clickThroughUrl

    // EVENT CALLBACKS
    override fun onPrepared(playerId: Int) {

        // The container fills this view and stays centered, so letterboxing from the aspect ratio
        // is split evenly on both sides.
        var layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        aspectRatioFrameLayout = AspectRatioLayout(context).also {
            it.isClickable = true
            it.setLayoutParams(layoutParams)
            it.resizeMode = resizeMode
            it.setBackgroundColor(Color.TRANSPARENT)
            addView(it)
        }

        // Must follow the container's creation, because both surface helpers add into
        // aspectRatioFrameLayout through null-safe calls and would silently attach nothing
        // otherwise.
        addVideoSurface()
    }

    public override fun onStarted(playerId: Int) {
        listener?.onPlaybackStarted(this)
        playing = true
    }

    public override fun onPaused(playerId: Int) {
        listener?.onPlaybackPaused(this)
    }

    public override fun onError(playerId: Int, url: String?) {
        clickThroughUrl = url
        listener?.onClickThroughUrlChanged(this, clickThroughUrl)
    }

    public override fun onCompleted(playerId: Int) {
        listener?.onPlaybackStopped(this)
        playing = false
    }

    public override fun onStateChanged(playerId: Int, playState: AdVideoPlayState) {
        this.playState = playState

        playStateListener?.onPlayStateChanged(this, playState)
    }

    public override fun onSkipped(playerId: Int) {
        listener?.onPlaybackStopped(this)
        playing = false
    }

    public override fun onProgress(playerId: Int, width: Int, height: Int) {
        // The ratio is width over height, so 1920 by 1080 gives about 1.78. A zero dimension falls
        // back to 1 instead of producing an infinite or NaN ratio.
        aspectRatioFrameLayout?.aspectRatio = if (height == 0 || width == 0) 1f else (width * 1f / height)
    }

    public override fun onMuteChanged(playerId: Int, mute: Boolean) {
        isInForeground = mute
    }

    /**
     * Tears down the surface and drops the container, so refreshVideoSurface does nothing until
     * onPrepared builds a new one.
     */
    public override fun onBuffering(playerId: Int) {
        removeVideoSurface()
        removeView(aspectRatioFrameLayout)
        this.aspectRatioFrameLayout = null
    }

    // AUTO_SELECT uses a TextureView when hardware accelerated, otherwise a SurfaceView
    internal fun addVideoSurface() {
        when (videoSurfaceType) {
            VideoSurfaceType.NONE -> {
                return
            }

            VideoSurfaceType.SURFACE_VIEW -> {
                adSurfaceView()
            }

            VideoSurfaceType.TEXTURE_VIEW -> {
                adTextureView()
            }

            VideoSurfaceType.AUTO_SELECT -> {
                // Hardware acceleration is read at call time, and removeVideoSurface repeats the
                // same test to choose which view to tear down.
                if (isHardwareAccelerated) {
                    adTextureView()
                } else {
                    adSurfaceView()
                }
            }
        }
    }

    private fun adSurfaceView() {
        surfaceView = SurfaceView(context)
        surfaceView?.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        aspectRatioFrameLayout?.addView(surfaceView)
        // The holder callbacks (surfaceCreated, surfaceChanged, surfaceDestroyed) hand the Surface
        // to the controller once it exists.
        surfaceView?.holder?.addCallback(this)
        surfaceView?.let { AdVideoUIManager.notifyVideoViewAttached(it, this) }
    }

    private fun adTextureView() {
        textureView = TextureView(context)
        textureView?.setLayoutParams(
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        textureView?.let {
            aspectRatioFrameLayout?.addView(it)
        }
        // Setting the listener routes texture availability, resizing and destruction to the
        // SurfaceTexture callbacks below.
        textureView?.surfaceTextureListener = this@AdVideoView
        textureView?.let { AdVideoUIManager.notifyVideoViewAttached(it, this) }
    }

    public fun releaseSessionResources() {
        ModuleLifecycleManager.release()
    }

    internal fun removeVideoSurface() {
        when {
            // The branch mirrors addVideoSurface, so NONE falls into the empty else. In this
            // branch the Surface belongs to the holder, so only the reference is dropped.
            videoSurfaceType == VideoSurfaceType.SURFACE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && !isHardwareAccelerated) -> {
                surfaceView?.holder?.removeCallback(this)
                surfaceView?.let {
                    aspectRatioFrameLayout?.removeView(it)
                }
                this.surfaceView = null
                videoModel.clearSurface()
                surface = null
            }

            videoSurfaceType == VideoSurfaceType.TEXTURE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && isHardwareAccelerated) -> {
                textureView?.surfaceTextureListener = null
                textureView?.let {
                    aspectRatioFrameLayout?.removeView(it)
                }
                this.textureView = null
                // The controller is cleared before the Surface made from the texture is released,
                // so it never holds a released Surface.
                videoModel.clearSurface()
                surface?.release()
                surface = null
            }

            else -> {}
        }
    }

    fun refreshVideoSurface() {
        // Runs only while the container exists, that is after onPrepared and before onBuffering.
        if (aspectRatioFrameLayout != null) {
            removeVideoSurface()
            addVideoSurface()
        }
    }

    /* VIEW LIFECYCLE */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A zero delay still defers prepare to a later pass of the message loop, after attachment
        // has finished.
        postDelayed({ videoModel.prepare() }, 0)
        AdVideoUIManager.registerVideoView(this)
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSession()
    }


    /**
     * Set by onStarted and cleared by onCompleted and onSkipped; gates forwarding taps to the
     * controller.
     */
    private var playing: Boolean = false
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_MASK strips the pointer-index bits so any finger lift counts. Returning false
        // never consumes the gesture, so child views still receive every event.
        if (event != null && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (playing) {
                videoModel.dispatchTouch(event)
            }
            openClickThroughUrl()
        }

        return false
    }

    /* SURFACE TEXTURE LISTENER */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The Surface wraps the texture and is kept so the destroy and resize callbacks can
        // release it.
        val surface = Surface(surfaceTexture)
        this.surface = surface
        videoModel.setSurface(surface)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        videoModel.clearSurface()
        surfaceTexture.release()
        this.surface?.release()
        this.surface = null
        // Returning false tells TextureView not to release the SurfaceTexture itself, which is why
        // it is released just above.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Instead of reusing the old Surface, a new one is wrapped around the same texture after
        // the controller lets go of the old one.
        videoModel.clearSurface()
        this.surface?.release()
        val surface = Surface(surfaceTexture)
        this.surface = surface
        videoModel.setSurface(surface)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) { }

    companion object {
        private var nextViewId = 0
    }

    fun endPlaybackTracking() {
        videoModel.start()
        AdVideoUIManager.notifyVideoViewRemoved(videoViewId)
    }

    @VisibleForTesting
    fun openClickThroughUrl() {
        // Null or blank URLs do nothing. A listener whose handleClick returns true takes over the
        // click; with no listener the null result counts as not handled and the default path runs.
        clickThroughUrl?.let {
            if(clickThroughUrl?.isNotBlank() == true) {
                if (listener?.handleClick(this) != true) {
                    listener?.onClick(this)

                    val uri = Uri.parse(clickThroughUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        // Needed because the view's context need not be an Activity, and starting
                        // an activity from another context requires a new task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        println("activity not found uri: $clickThroughUrl")
                    }
                    // Runs whether or not an activity was found for the URI.
                    endPlaybackTracking()
                }
            }
        }
    }

    // SURFACE HOLDER
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Resets the controller only when the holder reports a different Surface object.
        if (holder.surface != surface) {
            surface = holder.surface
            videoModel.setSurface(holder.surface)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder.surface
        videoModel.setSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        videoModel.clearSurface()
        surface?.release()
        surface = null
    }

    /**
     * Called from onDetachedFromWindow, so a detached view is unregistered and its controller
     * paused until onAttachedToWindow prepares it again.
     */
    fun unregisterSession() {
        AdVideoUIManager.unregisterVideoView(this)

        videoModel.pause()
    }

    internal fun reloadVideoModel() {
        videoModel.pause()
        videoModel.prepare()
    }

    // region Properties
    val friendlyObstructionList: List<AdVideoFriendlyObstruction>
        get() = _friendlyObstructions.toList()
    // endregion

    // region Public Methods
    public fun addFriendlyObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // Duplicates are matched by obstructionView, so a second obstruction for the same view is
        // ignored: nothing is added, tracked or reported for it.
        if (!_friendlyObstructions.any { it?.obstructionView == friendlyObstruction.obstructionView }) {
            _friendlyObstructions.add(friendlyObstruction)

            val payload: MutableMap<String, String> = mutableMapOf(
                "viewId" to friendlyObstruction.obstructionView.id.toString(),
                "purpose" to friendlyObstruction.obstructionPurpose.getStringValue(),
            ).apply {
                // detailedReason is included only when reasonText is non-null.
                friendlyObstruction.reasonText?.let {
                    this["detailedReason"] = it
                }
            }
            val adEvent = AnalyticsEvent(
                "ad-video-obstruction-added",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                payload
            )
            // Tracking is skipped when no store is set, but the manager is still notified.
            AdSdkManager.store?.track(adEvent)

            AdVideoUIManager.notifyObstructionAdded(videoViewId, friendlyObstruction)
        }
    }

    public fun clearFriendlyObstructions() {
        // The event is tracked and the manager notified even when the list was already empty.
        _friendlyObstructions.clear()

        val payload: Map<String, String> = emptyMap()
        val adEvent = AnalyticsEvent(
            "all-ad-video-obstructions-removed",
            "INTEGRATION",
            AnalyticsCollector.Level.INFO,
            payload
        )
        AdSdkManager.store?.track(adEvent)

        AdVideoUIManager.notifyAllObstructionsRemoved(videoViewId)
    }

    public fun removeFriendlyObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // Every stored entry with the same obstructionView is removed, one event each. The payload
        // comes from the argument, not from the stored entry.
        _friendlyObstructions.forEach { obstruction ->
            if ( obstruction.obstructionView == friendlyObstruction.obstructionView ) {
                _friendlyObstructions.remove(obstruction)

                val payload: MutableMap<String, String> = mutableMapOf(
                    "viewId" to friendlyObstruction.obstructionView.id.toString(),
                    "purpose" to friendlyObstruction.obstructionPurpose.getStringValue(),
                ).apply {
                    friendlyObstruction.reasonText?.let {
                        this["detailedReason"] = it
                    }
                }
                val adEvent = AnalyticsEvent(
                    "ad-video-obstruction-removed",
                    "INTEGRATION",
                    AnalyticsCollector.Level.INFO,
                    payload
                )
                AdSdkManager.store?.track(adEvent)

                AdVideoUIManager.notifyObstructionRemoved(videoViewId, friendlyObstruction)
            }
        }
    }
    // endregion

}
