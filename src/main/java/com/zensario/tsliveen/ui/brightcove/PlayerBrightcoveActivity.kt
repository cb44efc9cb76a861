/*
 * Plays either a station's live stream or a single catalog video in the Brightcove video view,
 * choosing the path from the navigation arguments in handleFlow. For a station, the view model
 * returns stream info. If it carries ad settings, an IMA DAI stitched live stream request and a
 * pre-roll IMA component are set up; otherwise the HLS URL is played directly. For a video, the
 * view model's identifiers build a Catalog request whose result goes through an SSAI component,
 * with the pre-roll tag taken from the same stream info call. The flags isImaDaiVideoFetched and
 * isSSRequestFetched gate a delayed try-again dialog posted on the main-thread handler. Network
 * listeners are attached once, after the pre-roll completes or as soon as an ad-free stream
 * starts, and pause playback on mobile data until the user consents.
 */
package com.zensario.tsliveen.ui.brightcove

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.brightcove.dai.GoogleDAIVideoStreamPlayer
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Emits
import com.brightcove.player.event.EventType
import com.brightcove.player.event.ListensFor
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.ssai.SSAIComponent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.ActivityPlayerBrightcoveBinding
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.Result
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.network.entity.NetworkStatus
import com.wd.mobile.core.domain.simplestream.SimpleStreamAds
import com.wd.mobile.core.domain.simplestream.SimpleStreamResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Emits(events = [])
@ListensFor(events = [])
@AndroidEntryPoint
class PlayerBrightcoveActivity : Hilt_PlayerBrightcoveActivity(), AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {
    /**
     * Set by configurePreRollAds; each call replaces it with a new component built on the view's
     * current event emitter.
     */
    private var googleIMAComponent: GoogleIMAComponent? = null
    private lateinit var binding: ActivityPlayerBrightcoveBinding
    /**
     * Assigned only in onAdsManagerLoaded, so reading it before the IMA ads manager has loaded
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var streamManager: StreamManager
    /**
     * Becomes true once a stream has been handed to the view, either from the DAI listener or from
     * playStreamWithoutAds; the alert timer reads it to decide whether playback started.
     */
    private var isImaDaiVideoFetched = false
    /**
     * Becomes true as soon as getLiveVideoURL returns, whether it succeeded or failed.
     */
    private var isSSRequestFetched = false
    /**
     * Uses the main looper so timer callbacks can touch views; all its callbacks are cleared when
     * a DAI stream arrives and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards setNetworkListeners, which can be reached both from the pre-roll completion flow and
     * from playStreamWithoutAds, so only one status collector is ever launched.
     */
    private var areNetworkListenersSet = false
    /**
     * Kept so an earlier mobile data dialog can be dismissed before a new one is shown or when
     * wifi returns.
     */
    var mobileDataDialog: AlertDialog? = null
    private val playerBrightcoveViewModel: PlayerBrightcoveViewModel by viewModels()
    /**
     * Once the user taps continue it stays true for the activity's life, and later switches to
     * mobile data no longer pause playback.
     */
    var consentMobileDataUsage = false
    private var mediaController: BrightcoveMediaController? = null
    private val args: PlayerBrightcoveActivityArgs by navArgs()
    /**
     * Records the back action for analytics and then closes the activity, without passing the
     * press to other callbacks.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            playerBrightcoveViewModel.trackAction(args, AnalyticsAction.BACK_BUTTON)
            finish()
        }
    }

    companion object {
        // time after which the try again dialog is shown if the live video has not loaded
        const val ALERT_DIALOG_TIME = 30 * 1000L

        // delay before the mobile data dialog is shown
        const val TIME_TO_DELAY_DIALOG = 500L
        /**
         * Name of the query parameter added to the catalog request in playVideo; its value comes
         * from the ad_config_id string resource.
         */
        const val AD_CONFIG_ID = "ad_config_id"
    }

    /**
     * Required for ads
     */
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // Listeners are registered before init so ad events and errors raised during
        // initialisation reach this activity.
        streamManager = adsManagerLoadedEvent.streamManager
        streamManager.addAdErrorListener(this)
        streamManager.addAdEventListener(this)
        streamManager.init()
    }

    override fun onAdEvent(adEvent: AdEvent) {
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBrightcoveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The media controller is built from the video view, so the view must be assigned before
        // the controller is created and attached.
        baseVideoView = binding.brightcovePlayerView
        mediaController = BrightcoveMediaController(baseVideoView)
        baseVideoView.setMediaController(mediaController)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Collects only while the activity is at least STARTED; each true value calls
        // setNetworkListeners, whose guard makes repeated true values harmless.
        lifecycleScope.launch {
            playerBrightcoveViewModel.prerollAdCompleted
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it) {
                        setNetworkListeners()
                    }
                }
        }

        // Starts playback first, then registers the player event handlers for fullscreen,
        // buffering and analytics.
        handleFlow()
        setEventEmitters()
    }

    override fun onDestroy() {
        // Stops playback and disables the emitter so no player events reach the activity after it
        // is destroyed, then drops the pending try-again timer.
        baseVideoView.pause()
        baseVideoView.stopPlayback()
        baseVideoView.eventEmitter.disable()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /******************************************* create and init SGAI player ***********************************************/

    /**
     * Create a new [com.google.ads.interactivemedia.v3.api.AdsLoader] and
     * request a video stream.
     */
    @SuppressLint("RestrictedApi")
    private fun createAdsLoader(adsInfo: SimpleStreamAds) {
        val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()

        // Wraps the video view for IMA; once IMA resolves the stitched stream, the listener
        // cancels the alert timer, marks the stream as fetched, hides the spinner and plays it.
        val vsPlayer = GoogleDAIVideoStreamPlayer.create(
            baseVideoView,
            object : GoogleDAIVideoStreamPlayer.Listener {
                override fun onGetVideoStream(video: Video) {
                    handler.removeCallbacksAndMessages(null)
                    isImaDaiVideoFetched = true
                    binding.loading.isVisible = false
                    baseVideoView.add(video)
                    baseVideoView.start()
                }

                override fun onContentComplete() {
                }

                override fun onUserTextReceived(p0: String?) {
                }

                override fun onVolumeChanged(p0: Int) {
                }
            }
        )
        // Binds the ad UI frame and the stream player together so IMA can show ad overlays over
        // the video.
        val streamDisplayContainer =
            ImaSdkFactory.createStreamDisplayContainer(
                binding.adFrame,
                vsPlayer
            )
        // Every field of this stitched live stream request, including the OAuth access token,
        // comes from the stream info returned by the server.
        val streamRequest =
            ImaSdkFactory.getInstance().createVideoStitcherLiveStreamRequest(
                adsInfo.networkCode,
                adsInfo.customAssetKey,
                adsInfo.liveStreamEventId,
                adsInfo.region,
                adsInfo.projectNumber,
                adsInfo.oAuthToken.accessToken
            )
        streamRequest.format = StreamRequest.StreamFormat.HLS
        val adsLoader =
            ImaSdkFactory.getInstance().createAdsLoader(this, sdkSettings, streamDisplayContainer)
        // Ad tag parameters come from the midroll settings, even though the request also starts
        // the stream.
        streamRequest.adTagParameters = mapOf(
            Pair("iu", adsInfo.midrollAdTagParameters.iu),
            Pair("vpa", adsInfo.midrollAdTagParameters.vpa),
            Pair("vpmute", adsInfo.midrollAdTagParameters.vpmute)
        )
        // Adding the listener before requestStream ensures onAdsManagerLoaded receives the stream
        // manager for this request.
        adsLoader.addAdsLoadedListener(this)
        adsLoader.requestStream(streamRequest)
    }

    /**
     * Requests the live stream info of the given station. On error it returns null
     * and, if [showAlertDialogs] is set, shows a try again dialog.
     */
    private suspend fun getSimpleStreamResponse(
        stationId: String,
        showTitle: String?,
        showAlertDialogs: Boolean = true
    ): SimpleStreamResponse? {
        // Shows the spinner while the request runs; it is hidden only on error here and otherwise
        // when playback starts.
        binding.loading.isVisible = true
        val result =
            playerBrightcoveViewModel.getLiveVideoURL(
                stationId,
                applicationInfo.loadLabel(
                    packageManager
                ).toString(),
                packageName, showTitle ?: ""
            )
        // Set before the result is inspected, so the alert timer treats failed requests as
        // returned too.
        isSSRequestFetched = true
        return when (result) {
            is Result.Error -> {
                binding.loading.isVisible = false
                if (showAlertDialogs) {
                    // A request timeout gets the "live video not loading" title; for example, a
                    // network error other than REQUEST_TIMEOUT falls back to the generic error
                    // title. Both dialogs rerun handleFlow on try again.
                    if (result.error == DataError.Network.REQUEST_TIMEOUT) showTryAgainDialog(
                        getString(
                            R.string.live_video_not_loading_alert_title
                        )
                    ) else showTryAgainDialog(getString(R.string.message_overlay_generic_error_title))
                }
                // Returning null makes callers skip every playback step.
                null
            }

            is Result.Success -> result.data
        }
    }

    /**
     * Plays the station stream when a station id is given, otherwise the video
     */
    private fun handleFlow() {
        // A non-null station id takes the live stream path; otherwise the video argument is
        // played. The try-again dialog calls this again to retry from scratch.
        val stationId = args.stationId
        if (stationId == null) {
            playVideo()
        } else playUri(
            stationId,
            args.title
        )
    }

    /**
     * play the live stream of the given station
     */
    private fun playUri(stationId: String, showTitle: String?) {
        playerBrightcoveViewModel.trackPage(args.title, getString(R.string.listen_live))
        lifecycleScope.launch {
            // The timer is scheduled before the request, so the 30 second window counts from
            // launch and includes the request time.
            scheduleTimerForAlertDialog()
            binding.loading.isVisible = true
            getSimpleStreamResponse(stationId, showTitle)?.also { simpleStream ->
                val adsInfo = simpleStream.info.ads
                // With ad settings, the stream is started through DAI and a pre-roll component is
                // configured; without them the raw HLS URL is played at once.
                if (adsInfo != null) {
                    createAdsLoader(adsInfo)
                    configurePreRollAds(adsInfo.preRollAdTag)
                } else {
                    playStreamWithoutAds(simpleStream.info.stream)
                }
                // Registered only after a successful response; each time a source is set, the seek
                // bar is deactivated.
                baseVideoView.eventEmitter.on(EventType.DID_SET_SOURCE) {
                    baseVideoView.brightcoveMediaController.brightcoveSeekBar.isActivated = false
                }
            }
        }
    }

    /**
     * Plays the video from the args with server-side ad insertion and pre-roll ads
     */
    private fun playVideo() {
        // With no video argument, nothing is played and the spinner state is left unchanged.
        args.video?.let { video ->
            playerBrightcoveViewModel.trackPage(video.title, video.videoPageSection)
            lifecycleScope.launch {
                // Empty identifiers skip playback entirely, since the account and policy key come
                // from them.
                playerBrightcoveViewModel.identifiers.takeIf { it.isNotEmpty() }?.let { data ->
                    // Request the stream info to configure its pre-roll ads
                    getSimpleStreamResponse(
                        getString(R.string.brightcove_station_id),
                        video.title,
                        false
                    )?.info?.ads?.preRollAdTag?.also {
                        configurePreRollAds(it)
                    }
                    // Play the video using pre-defined account and policy IDs
                    baseVideoView.analytics.account = data.accountId
                    // The catalog is tied to the view's emitter and authorised with the policy key
                    // for the given account.
                    val videoCatalog =
                        Catalog.Builder(baseVideoView.eventEmitter, data.accountId)
                            .setPolicy(
                                data.policyKey
                            )
                            .build()
                    val ssaiComponent =
                        SSAIComponent(applicationContext, baseVideoView)
                    // Request configuration with the ad config id query parameter
                    val httpRequestConfig = HttpRequestConfig.Builder()
                        .addQueryParameter(AD_CONFIG_ID, getString(R.string.ad_config_id))
                        .build()
                    // The found video goes to the SSAI component for processing instead of being
                    // added to the view directly.
                    val listener = object : VideoListener() {
                        override fun onVideo(video: Video) {
                            ssaiComponent.processVideo(video)
                        }
                    }
                    // Request video from Video Cloud
                    videoCatalog.findVideoByID(
                        video.videoId,
                        httpRequestConfig,
                        listener
                    )
                }
            }
        }
    }

    /**
     * play stream without any ads
     */
    private fun playStreamWithoutAds(uri: String) {
        // Marking the stream as fetched stops the alert timer from showing its dialog later.
        isImaDaiVideoFetched = true
        binding.loading.isVisible = false
        val video = Video.createVideo(uri, DeliveryType.HLS)
        baseVideoView.add(video)
        baseVideoView.start()
        // With no pre-roll to wait for, network listeners are attached right away.
        setNetworkListeners()
    }

    /**
     * Configure GoogleIMAComponent for pre-roll ads with the url supplied
     */
    private fun configurePreRollAds(preRollAd: String) {
        val eventEmitter = baseVideoView.eventEmitter
        // Ad rules are enabled, so the ad response decides when ads play.
        googleIMAComponent =
            GoogleIMAComponent.Builder(baseVideoView, eventEmitter).setUseAdRules(
                true
            ).build()
        // The view model gets the emitter and the pre-roll tag; its prerollAdCompleted flow is
        // what onCreate watches to attach network listeners.
        playerBrightcoveViewModel.setEventEmitter(eventEmitter, preRollAd)
    }

    /**
     * Shows a try again dialog if the stream request finished but the video has not been fetched in time
     */
    private fun scheduleTimerForAlertDialog() {
        // Example: if the stream request returns after 5 seconds but no stream starts by 30
        // seconds, the dialog appears; if the request is still pending at 30 seconds, nothing is
        // shown and there is no later check.
        handler.postDelayed({
            // Shown only when the stream request has returned and no stream has started. With
            // shouldHandleFlow false, dismissing it does not close the activity and retry does not
            // rerun handleFlow.
            if (!isImaDaiVideoFetched && isSSRequestFetched) {
                showTryAgainDialog(
                    getString(R.string.live_video_not_loading_alert_title),
                    false
                )
            }
        }, ALERT_DIALOG_TIME)
    }

    /******************************************* emit and view overlay events ***********************************************/
    private fun setEventEmitters() {
        baseVideoView.run {
            // Only the video path reacts here: when buffering completes it hides the spinner and
            // starts playback.
            eventEmitter.on(EventType.BUFFERING_COMPLETED) {
                args.video?.let {
                    binding.loading.isVisible = false
                    start()
                }
            }
            // Fullscreen forces landscape, and leaving it releases the orientation lock.
            eventEmitter.on(EventType.ENTER_FULL_SCREEN) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            eventEmitter.on(EventType.EXIT_FULL_SCREEN) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            // Play and pause are reported with the video duration and current position; a pause is
            // recorded as a STOP action.
            eventEmitter.on(EventType.PLAY) {
                playerBrightcoveViewModel.trackAction(
                    args, AnalyticsAction.PLAY, currentVideo.durationLong,
                    playback.currentPosition
                )
            }
            eventEmitter.on(EventType.PAUSE) {
                playerBrightcoveViewModel.trackAction(
                    args, AnalyticsAction.STOP, currentVideo.durationLong,
                    playback.currentPosition
                )
            }
        }
    }

    /******************************************* Network related UI implementation ***********************************************/

    /**
     * Reacts to switches between wifi and mobile data
     */
    fun setNetworkListeners() {
        if (areNetworkListenersSet)
            return
        areNetworkListenersSet = true
        // Collects network status only while STARTED, so changes that happen in the background are
        // handled after the activity returns.
        lifecycleScope.launch {
            playerBrightcoveViewModel.networkStatusFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                    when (it) {
                        is NetworkStatus.Mobile -> {
                            // Without prior consent, playback is paused after a short delay and a
                            // fresh consent dialog replaces any one already showing.
                            if (!consentMobileDataUsage) {
                                // short delay before the mobile data dialog is shown
                                delay(TIME_TO_DELAY_DIALOG)
                                baseVideoView.pause()
                                mobileDataDialog?.dismiss()
                                showMobileDataAlertDialog(getString(R.string.live_video_mobile_data_alert_title) + " " + getString(R.string.live_video_mobile_data_alert_message))
                            }
                        }

                        is NetworkStatus.Wifi -> {
                            // Switching back to wifi only dismisses the dialog; it does not resume
                            // playback.
                            mobileDataDialog?.dismiss()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * shows alert dialog to consent mobile data usage
     */
    fun showMobileDataAlertDialog(title: String) {
        // Cancel closes the activity; continue records consent and resumes playback.
        mobileDataDialog =
            AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setNegativeButton(
                    getString(R.string.cancel_button)
                ) { _, _ -> finish() }
                .setPositiveButton(
                    getString(R.string.continue_button)
                ) { _, _ ->
                    consentMobileDataUsage = true
                    baseVideoView.start()
                }.create()
        mobileDataDialog?.setTitle(title)
        mobileDataDialog?.show()
    }

    /**
     * Shows a try again dialog for live video not loading retry scenario
     */
    private fun showTryAgainDialog(title: String, shouldHandleFlow: Boolean = true) {
        // With shouldHandleFlow true, dismissing the dialog other than by try again closes the
        // activity and try again reruns handleFlow. Cancel always closes the activity.
        var retrying = false
        // The positive button sets retrying before the dialog dismisses, so the dismiss listener
        // does not close the activity during a retry.
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setNegativeButton(getString(R.string.cancel_button)) { _, _ ->
                finish()
            }
            .setOnDismissListener {
                if (shouldHandleFlow && !retrying) {
                    finish()
                }
            }
            .setPositiveButton(
                getString(R.string.try_again)
            ) { _, _ ->
                if (shouldHandleFlow) {
                    retrying = true
                    // Reruns the whole flow, so a new request is made and, for stations, a new
                    // alert timer is scheduled.
                    handleFlow()
                }
            }.create().apply {
                setTitle(title)
                show()
            }
    }
}
