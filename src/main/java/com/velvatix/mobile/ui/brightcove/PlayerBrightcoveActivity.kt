/*
 * Plays the live stream for the station named by the intent's "stationId" extra. The view model
 * returns a stream response, and the activity either starts its HLS URL directly or, when ad info
 * is present, sends an IMA video-stitcher live stream request whose stream callback adds and
 * starts the video. Player events are forwarded to the view model for tracking, and optional NPAW
 * analytics are attached once the analytics data has been fetched. A main-thread timeout depends
 * on the flags videoStreamReceived and adsRequested. Network-state observation starts once, after
 * direct playback begins or when the view model reports a completed ad.
 */
package com.velvatix.mobile.ui.brightcove

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brightcove.dai.GoogleDAIVideoStreamPlayer
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Emits
import com.brightcove.player.event.EventType
import com.brightcove.player.event.ListensFor
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAds
import com.velvatix.mobile.core.brightcove.model.SimpleStreamResponse
import com.velvatix.mobile.core.common.result.DataError
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.brightcove.replaceDataSourceFactoryOf
import com.npaw.brightcove.BrightcoveAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.config2.applyInsetsPadding
import app.ui.binding.VideoPlayerBinding
import designsystem.R
import common.R as CommonR
import network.PlayerState2 as PlayerState
import data.result.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity itself implements the IMA ad event, ad error and ads-loaded listeners, so it can be
 * passed as `this` to both the ads loader and the stream manager. The ad event and ad error
 * callbacks are empty.
 */
@Emits(events = [])
@ListensFor(events = [])
@AndroidEntryPoint
class PlayerBrightcoveActivity :
    PlayerBrightcoveHiltActivity(),
    AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {

    private lateinit var binding: VideoPlayerBinding
    /**
     * Assigned only in onAdsManagerLoaded. Reading it before the ads loader has delivered a
     * manager throws.
     */
    private lateinit var streamManager: StreamManager
    private var googleImaComponent: GoogleIMAComponent? = null
    private var mediaController: BrightcoveMediaController? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Becomes true when the user taps Resume in the network error dialog. After that, ErrorState
     * no longer pauses playback or opens a dialog.
     */
    private var playbackConfirmed = false
    /**
     * Both playStream and the adCompleted collector call setNetworkListeners. This flag keeps the
     * network-state collector from being registered twice.
     */
    private var networkListenersSet = false
    /**
     * Set by onGetVideoStream. The scheduled timeout reads it to decide whether the stitched
     * stream ever arrived.
     */
    private var videoStreamReceived = false
    /**
     * True only when the stream response carried ad info, so the timeout dialog can appear only on
     * the ad path.
     */
    private var adsRequested = false
    /**
     * Held as "width x height", for example "1080 x 608". It stays null until the posted
     * measurement runs, and analytics then send an empty string instead.
     */
    private var videoDimensions: String? = null
    private var videoAdapter: VideoAdapter? = null
    private var npawPlugin: NpawPlugin? = null
    /**
     * Runs the stream timeout. onGetVideoStream and onDestroy remove every callback queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val viewModel: PlayerBrightcoveViewModel by viewModels()
    /**
     * Read lazily from the launching intent. When the extra is absent, it is null and onCreate
     * starts no playback.
     */
    private val stationId: String? by lazy { intent.getStringExtra("stationId") }
    private val showTitle: String? by lazy { intent.getStringExtra("title") }
    private val backPressedCallback =
        object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                viewModel.trackAction(stationId, showTitle, AnalyticsAction.BACK_BUTTON)
                finish()
            }
        }

    override fun onAdError(event: AdErrorEvent) {}

    override fun onAdEvent(event: AdEvent) {}

    /**
     * Called by the ads loader after requestStream. The `!!` throws if the event has no stream
     * manager. Listeners are added before init() so that events raised during initialization reach
     * this activity.
     */
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        streamManager = adsManagerLoadedEvent.streamManager!!
        streamManager.addAdErrorListener(this)
        streamManager.addAdEventListener(this)
        streamManager.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupLayout()
        // baseVideoView must be assigned here, because the media controller, playUri and
        // registerPlayerEvents below all read it.
        baseVideoView = binding.videoView

        // Posted so that the view has been laid out before measuring. Before layout, width and
        // height read as 0.
        binding.videoView.post { updateVideoDimensions() }
        if (viewModel.isNpawEnabled()) {
            npawPlugin = NpawPluginProvider.getInstance()
        }

        // Create a new BrightcoveMediaController and set it to the Brightcove video view.
        mediaController = BrightcoveMediaController(baseVideoView)
        baseVideoView.setMediaController(mediaController)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Collected only while the activity is at least STARTED. A true value starts network
        // observation, and the flag check in setNetworkListeners makes repeat values harmless.
        lifecycleScope.launch {
            viewModel.adCompleted
                .flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { adCompleted ->
                    if (adCompleted) setNetworkListeners()
                }
        }
        // Start playback for the station from the intent if it exists
        stationId?.let { playUri(it, showTitle) }

        registerPlayerEvents()
    }

    /**
     * pause() runs while the event emitter is still enabled, so the PAUSE handler can record STOP
     * and release the adapter. Disabling the emitter afterwards stops any further listener
     * callbacks.
     */
    override fun onDestroy() {
        // Clear the video view before leave the activity
        baseVideoView.pause()
        baseVideoView.stopPlayback()
        baseVideoView.eventEmitter.disable()

        // Remove all pending callbacks
        handler.removeCallbacksAndMessages(null)
        videoAdapter?.destroy()
        super.onDestroy()
    }

    /**
     * Builds the DAI player, display container and video-stitcher request, then requests the
     * stream. It suspends while NPAW analytics data is fetched, so the request is only sent after
     * that fetch returns.
     */
    @SuppressLint("RestrictedApi")
    private suspend fun createAdsLoader(
        adsInfo: SimpleStreamAds,
        streamUrl: String,
        showTitle: String?,
    ) {
        val videoStitcherSettings = ImaSdkFactory.getInstance().createImaSdkSettings()

        // Ads video player instance
        val primaryVideoPlayer =
            GoogleDAIVideoStreamPlayer.create(
                baseVideoView,
                object : GoogleDAIVideoStreamPlayer.Listener {
                    override fun onVolumeChanged(percentage: Int) {}

                    override fun onContentComplete() {}

                    // Runs when IMA supplies the stitched stream. It cancels the timeout, marks
                    // the stream as received, hides the progress bar, and adds and starts the
                    // video.
                    override fun onGetVideoStream(video: Video?) {
                        handler.removeCallbacksAndMessages(null)
                        videoStreamReceived = true
                        binding.progressBar.visibility = View.GONE
                        baseVideoView.add(video)
                        baseVideoView.start()
                    }

                    override fun onUserTextReceived(text: String?) {}
                },
            )

        // Container to display ads
        val streamDisplayContainer =
            ImaSdkFactory.createStreamDisplayContainer(
                binding.videoContainer,
                primaryVideoPlayer,
            )

        // Create a stream request.
        val streamRequest =
            ImaSdkFactory.getInstance().createVideoStitcherLiveStreamRequest(
                adsInfo.networkCode,
                adsInfo.customAssetKey,
                adsInfo.liveStreamEventId,
                adsInfo.region,
                adsInfo.projectNumber,
                adsInfo.oAuthToken.accessToken,
            )

        // Set stream format to HLS.
        streamRequest.setFormat(StreamRequest.StreamFormat.HLS)

        val adsLoader =
            ImaSdkFactory.getInstance().createAdsLoader(
                this,
                videoStitcherSettings,
                streamDisplayContainer,
            )
        // Set the mid-roll ad tag parameters.
        streamRequest.setAdTagParameters(
            mapOf(
                "iu" to adsInfo.midrollAdTagParameters.iu,
                "vpa" to adsInfo.midrollAdTagParameters.vpa,
                "vpmute" to adsInfo.midrollAdTagParameters.vpmute,
            ),
        )

        // The listener is added before requestStream, so onAdsManagerLoaded can receive the loaded
        // stream manager.
        adsLoader.addAdsLoadedListener(this)

        // When NPAW is off, no analytics fetch happens and the stream is requested straight away.
        if (viewModel.isNpawEnabled()) {
            getSimpleStreamAnalytics(streamUrl, showTitle)
        }
        adsLoader.requestStream(streamRequest)
    }

    /**
     * Builds the Video Adapter with the provided [options] when the plugin is initialized.
     */
    private fun applyVideoOptions(options: VideoOptions) {
        // Copied into a local so that it can be smart-cast after the null check on the mutable
        // field.
        val plugin = npawPlugin

        // Exit if the plugin is not initialized
        if (plugin != null) {
            videoAdapter =
                plugin.videoBuilder().setPlayerAdapter(BrightcoveAdapter(baseVideoView))
                    .setOptions(options)
                    .build()
            // Only an ExoPlayer display has its data source factory replaced. Any other display
            // type gets the adapter without that replacement.
            val component = baseVideoView.videoDisplay as? ExoPlayerVideoDisplayComponent
            if (component != null) {
                component.replaceDataSourceFactoryOf(npawPlugin)
            }
        }
    }

    /**
     * Errors, Loading or a null result all leave analytics unconfigured, and playback continues
     * unaffected.
     */
    private suspend fun getSimpleStreamAnalytics(
        streamUrl: String,
        showTitle: String?,
    ) {
        // If the posted measurement has not run yet, an empty string is sent as the player
        // dimensions.
        val dimensions = videoDimensions ?: ""
        when (
            val response =
                viewModel.getSimpleStreamAnalyticsData(
                    context = this@PlayerBrightcoveActivity,
                    streamUrl = streamUrl,
                    playerDimensions = dimensions,
                )
        ) {
            is ApiResult.Error, ApiResult.Loading, null -> {}

            is ApiResult.Success -> {
                // Launch a lifecycle-aware coroutine
                lifecycleScope.launch {
                    // Runs in a separately launched coroutine. createAdsLoader therefore goes on
                    // to requestStream without waiting for the user ID lookup or the adapter
                    // build.
                    val userCpn = viewModel.getUserCpn()
                    // 1. Configure the plugin analytics options
                    npawPlugin?.let { plugin ->
                        plugin.analyticsOptions.userId = userCpn

                        plugin.analyticsOptions.apply {
                            appName = response.data.appName
                            appReleaseVersion = response.data.appReleaseVersion
                        }
                    }

                    // 2. Build the video options and apply them
                    val options = viewModel.buildVideoOptions(response.data, showTitle)
                    // Has no effect when the NPAW plugin was never obtained.
                    applyVideoOptions(options = options)
                }
            }
        }
    }

    /**
     * Fetches the stream response from the API based on the provided [stationId].
     * Handles UI state transitions for loading and error dialogs.
     *
     * @param stationId The unique identifier for the station.
     * @param showAlertDialogs whether to show the error dialog.
     * @return The stream response on success, or null on failure.
     */
    private suspend fun getSimpleStreamResponse(
        stationId: String,
        showTitle: String?,
        showAlertDialogs: Boolean = true,
    ): SimpleStreamResponse? {
        // Only the error branch hides the progress bar. On success it stays visible until
        // playStream or onGetVideoStream hides it.
        binding.progressBar.visibility = View.VISIBLE

        // Fetch the stream response from the viewModel
        return when (
            val response =
                viewModel.getLiveVideoURL(
                    stationId = stationId,
                    appName = applicationInfo.loadLabel(packageManager).toString(),
                    packageName = packageName,
                    showTitle = showTitle ?: "",
                )
        ) {
            is ApiResult.Error -> {
                binding.progressBar.visibility = View.GONE
                // A request timeout shows the timeout message, and any other error shows the
                // no-stream message. Both dialogs finish the activity on cancel, because
                // finishOnDismiss defaults to true.
                if (showAlertDialogs) {
                    when (response.error) {
                        DataError.Network.REQUEST_TIMEOUT -> {
                            showDialogMessage(getString(R.string.timeout))
                        }
                        else -> {
                            showDialogMessage(getString(R.string.no_stream_urls))
                        }
                    }
                }
                null
            }

            is ApiResult.Success -> {
                response.data
            }
            // Loading is never returned by the repository; no response means no stream either.
            else -> null
        }
    }

    /**
     * Helper function to initialize and start playback of a given stream URL.
     */
    private fun playStream(url: String) {
        binding.progressBar.visibility = View.GONE
        val video = Video.createVideo(url, DeliveryType.HLS)
        baseVideoView.add(video)
        baseVideoView.start()
        // The direct path starts network observation immediately. The ad path waits until the view
        // model reports a completed ad.
        setNetworkListeners()
    }

    /**
     * Orchestrates the entire video load flow.
     */
    private fun playUri(
        stationId: String,
        showTitle: String?,
    ) {
        // Always track page view first
        viewModel.trackPageView(stationValue = this.showTitle, showTitle = getString(CommonR.string.page_referrer))

        // Each call, including one from a dialog's Retry button, schedules its own timeout and
        // fetches the stream again.
        lifecycleScope.launch {
            // Handle Loading Timeout
            scheduleStreamTimeout()
            binding.progressBar.visibility = View.VISIBLE
            val response =
                getSimpleStreamResponse(
                    stationId,
                    showTitle,
                ) ?: return@launch

            // If the fetch failed, this line is never reached and adsRequested keeps its previous
            // value.
            adsRequested = response.info.ads != null

            val streamUrl = response.info.stream
            // If ad info is present, the ads loader is used; otherwise playStream starts the URL
            // directly. The let block returns Unit, so playStream runs only when ads is null.
            response.info.ads?.let { ads ->
                createAdsLoader(adsInfo = ads, streamUrl = streamUrl, showTitle = showTitle)
                // Pre-roll setup requires both ad info in the response and the view model's
                // pre-roll flag.
                if (viewModel.isPreRollAdsEnabled()) {
                    setupPreRollAds(adTag = ads.preRollAdTag)
                }
            } ?: playStream(streamUrl)

            // Every time a source is set, the seek bar is deactivated. This listener is registered
            // after loading has started.
            baseVideoView.eventEmitter.on(EventType.DID_SET_SOURCE) {
                // deactivate seekbar
                val brightcoveSeekBar = baseVideoView.brightcoveMediaController.brightcoveSeekBar
                brightcoveSeekBar.setActivated(false)
            }
        }
    }

    private fun registerPlayerEvents() {
        baseVideoView.eventEmitter.apply {
            on(EventType.BUFFERING_COMPLETED) {
            }
            // Entering full screen forces landscape. Exiting returns orientation control to the
            // system.
            on(EventType.ENTER_FULL_SCREEN) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            on(EventType.EXIT_FULL_SCREEN) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            // Tracking Play Event
            on(EventType.PLAY) {
                viewModel.trackAction(
                    stationId = stationId,
                    title = showTitle,
                    analyticsAction = AnalyticsAction.PLAY,
                    duration = baseVideoView.currentVideo.durationLong,
                    position = baseVideoView.playback.currentPosition,
                )
            }

            // Tracking Stop Event
            on(EventType.PAUSE) {
                viewModel.trackAction(
                    stationId,
                    showTitle,
                    AnalyticsAction.STOP,
                    // No video yet when the screen closes before its stream arrived (onDestroy pauses).
                    baseVideoView.currentVideo?.durationLong,
                    baseVideoView.playback.currentPosition,
                )
                // Every pause destroys the NPAW adapter. The field still holds the destroyed
                // instance.
                videoAdapter?.destroy()
            }
        }
    }

    /**
     * Thirty seconds later, shows the timeout dialog only if ads were requested and no stitched
     * stream has arrived. finishOnDismiss is false, so cancelling that dialog keeps the screen
     * open.
     */
    private fun scheduleStreamTimeout() {
        handler.postDelayed({
            if (!videoStreamReceived && adsRequested) {
                showDialogMessage(getString(R.string.timeout), false)
            }
        }, STREAM_TIMEOUT_MS)
    }

    /**
     * Displays an error dialog with close and retry buttons.
     */
    private fun showDialogMessage(
        title: String,
        finishOnDismiss: Boolean = true,
    ) {
        // This dialog is not stored in the alertDialog field, so the network-state handlers never
        // dismiss it. Close finishes the activity, and Retry restarts playUri for the same
        // station.
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setNegativeButton(
                getString(R.string.close),
            ) { _: DialogInterface?, _: Int ->
                finish()
            }.setOnCancelListener {
                // Back or a touch outside; a button click dismisses without cancelling, so Retry
                // keeps the screen.
                if (finishOnDismiss) finish()
            }
            .setPositiveButton(
                getString(CommonR.string.retry),
            ) { _, _ ->
                stationId?.let { playUri(it, showTitle) }
            }
            .create()
            .also { alertDialog ->
                alertDialog.setTitle(title)
                alertDialog.show()
            }
    }

    /**
     * Observes the network state and shows an error dialog when the connection fails.
     */
    private fun setNetworkListeners() {
        // Called from two paths, so registration is guarded to happen only once.
        if (networkListenersSet) return // Prevent double registration
        networkListenersSet = true

        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is PlayerState.ErrorState -> {
                            // Only show dialog if playback was not confirmed by the user
                            if (!playbackConfirmed) {
                                // Waits 500 ms, then pauses and dismisses any tracked dialog
                                // before showing a new one. Without the dismiss, repeated error
                                // states would stack dialogs.
                                delay(DELAY_MS)
                                baseVideoView.pause()
                                alertDialog?.dismiss()
                                val errorMsg =
                                    getString(R.string.specific_ad_error) + " " +
                                        getString(R.string.no_network_connection)
                                showErrorMessage(errorMsg)
                            }
                        }
                        is PlayerState.ReadyState -> {
                            // Dismiss any error dialog when the connection recovers
                            alertDialog?.dismiss()
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun setupLayout() {
        binding.root.applyInsetsPadding()
    }

    /**
     * The new dialog is stored in the alertDialog field, which lets later error or ready states
     * dismiss it. Resume marks playback as confirmed, so no further network dialogs appear.
     */
    private fun showErrorMessage(title: String?) {
        val alertDialog =
            AlertDialog.Builder(this, R.style.AlertDialog)
                .setNegativeButton(
                    getString(R.string.close),
                ) { _: DialogInterface?, _: Int ->
                    finish()
                }
                .setPositiveButton(
                    getString(R.string.resume),
                ) { _: DialogInterface?, _: Int ->
                    playbackConfirmed = true
                    baseVideoView.start()
                }
                .create()
        alertDialog.setTitle(title)
        alertDialog.show()
        this.alertDialog = alertDialog
    }

    private fun updateVideoDimensions() {
        val width = binding.videoView.width
        val height = binding.videoView.height
        videoDimensions = "$width x $height"
    }

    /**
     * Builds the IMA component with ad rules on the video view's emitter and keeps it in a field.
     * The view model then registers its event listeners using the pre-roll ad tag.
     */
    private fun setupPreRollAds(adTag: String) {
        googleImaComponent =
            GoogleIMAComponent
                .Builder(baseVideoView, baseVideoView.eventEmitter)
                .setUseAdRules(true)
                .build()
        viewModel.registerEventListeners(baseVideoView.eventEmitter, adTag)
    }

    companion object {
        /**
         * The stream timeout is 30 seconds. DELAY_MS is the wait before handling a network error
         * state.
         */
        const val STREAM_TIMEOUT_MS = 30_000L
        const val DELAY_MS = 500L
    }
}
