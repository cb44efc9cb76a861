/*
 * Runs the app's background audio playback as a media3 library service. A local ExoPlayer and,
 * when a Cast session is available, a CastPlayer sit behind one PlayerSwitcher, which the
 * MediaLibrarySession exposes to the notification, Android Auto and other controllers.
 * PlayerEventListener is attached to both players and drives analytics, consumption reporting,
 * last-played persistence, the live-station refresh loop and an offline audio message on network
 * failures. MusicServiceCallback grants commands to controllers, serves the browse root and hands
 * item lookups to coroutines on serviceScope. onCreate must run initMediaLibrarySession before
 * anything reads mediaSession, and releaseSession tears down the session, players and jobs.
 */
package com.wd.mobile.player.media

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.media.session.MediaController
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.MediaItemConverter
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.CommandButton
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import appinfo.AcastAppInfo
import artwork.ArtworkBitmapLoader
import branch.BranchTrackingUseCase
import com.obleno.sdk.OblenoSDK
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.newrelic.agent.android.NewRelic
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.ServiceScope
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetMediaAnalyticsUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.model.Action
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.casting.safeGetCastContext
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.getEndTimeShow
import com.wd.mobile.core.ext.getLastPlayedPosition
import com.wd.mobile.core.ext.getMediaType
import com.wd.mobile.core.ext.getStationId
import com.wd.mobile.core.ext.isFromMinibar
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.logError
import com.wd.mobile.core.ext.setEndTimeShow
import com.wd.mobile.core.ext.setExtras
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.player.adwizz.AdPlayerAdapter
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoInitializer
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.media.commands.NotificationPlayerCustomCommand
import com.wd.mobile.player.media.data.LastPlayedMediaDao
import com.wd.mobile.player.media.data.MediaDatabase
import com.wd.mobile.player.media.data.MediaPlaybackDao
import com.wd.mobile.player.media.notifications.CustomBitmapLoader
import com.wd.mobile.player.media.notifications.NotificationManager
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.guava.future
import androidx.room.withTransaction
import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.data.model.toLastPlayedMedia
import com.wd.mobile.core.domain.live.LiveStation

@AndroidEntryPoint
@OptIn(UnstableApi::class)
open class MediaService : Hilt_MediaService() {
    companion object {
        /**
         * Keys of boolean intent extras read by onStartCommand; a missing key or a null intent
         * counts as false.
         */
        const val ON_SIGN_IN = "isSignedIn"
        const val ON_SIGN_OUT = "isSignedOut"
        const val FORCE_UPDATE = "forceUpdate"
        const val SKIP_REGISTRATION = "skipRegistration"

        /**
         * Media id of the locally built offline message item; saving, analytics and consumption
         * reporting all skip an item with this id.
         */
        const val NETWORK_ERROR_MEDIA_ID = "offline_id"

        /**
         * Minutes past the hour when live stations are refreshed during playback.
         * computeDelayUntilNextRefresh relies on this list being ascending: it takes the first
         * entry greater than the current minute, and wraps to first() otherwise.
         */
        val triggerMinutes: List<Int> = listOf(1, 11, 21, 31, 41, 51)

        const val MINUTES_IN_HOUR = 60
    }

    /**
     * Used by updateMediaItems to switch back from serviceScope to the main thread before it
     * touches the session or player.
     */
    @Inject
    @Dispatcher(WirelessDispatcher.Main)
    lateinit var mainDispatcher: kotlinx.coroutines.CoroutineDispatcher

    @Inject
    lateinit var credentialsRepository: CredentialsRepository

    @Inject
    lateinit var customBitmapLoader: CustomBitmapLoader

    @Inject
    lateinit var analyticsTrackingUseCase: AnalyticsTrackingUseCase

    @Inject
    lateinit var liveStationRepository: LiveStationRepository

    @Inject
    lateinit var podcastsRepository: PodcastsRepository

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var castMediaItemConverter: MediaItemConverter

    @Inject
    lateinit var getMediaAnalyticsUseCase: GetMediaAnalyticsUseCase

    @Inject
    lateinit var branchTrackingUseCase: BranchTrackingUseCase

    @Inject
    lateinit var db: MediaDatabase

    @Inject
    lateinit var mediaPlaybackDao: MediaPlaybackDao

    @Inject
    lateinit var lastPlayedMediaDao: LastPlayedMediaDao

    @Inject
    lateinit var acastAppInfo: AcastAppInfo

    @Inject
    lateinit var belmeFenManager: BelmeFenManager

    @Inject
    lateinit var obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase

    @Inject
    lateinit var oblenoInitializer: ObleNoInitializer

    @Inject
    lateinit var norrilorRepository: NorrilorRepository

    @Inject
    lateinit var featureConfig: FeatureConfig

    @Inject
    lateinit var mediaServiceRepository: MediaServiceRepository

    @Inject
    lateinit var networkStatusRepository: NetworkStatusRepository

    @Inject
    lateinit var placeholderManager: PlaceholderManager

    /**
     * Every background coroutine of this service runs here, including the futures returned to
     * browsing controllers.
     */
    @Inject
    @ServiceScope
    lateinit var serviceScope: CoroutineScope

    /**
     * Stays null until initCastContext finds the cast framework available; releaseSession releases
     * it and sets it back to null.
     */
    private var castPlayer: CastPlayer? = null

    /**
     * Assigned in initMediaLibrarySession, and assigned again when onStartCommand finds the
     * session released.
     */
    lateinit var mediaSession: MediaLibraryService.MediaLibrarySession

    /**
     * Built in onCreate from the allowed-callers XML; onGetSession and onGetLibraryRoot consult it
     * to decide whether a caller is known.
     */
    private var callerValidator: KnownCallerValidator? = null

    /**
     * One button per NotificationPlayerCustomCommand entry, in declaration order; used for the
     * initial layout, for onConnect and for the per-item layout in onMediaItemTransition.
     */
    private val commandButtons: List<CommandButton> =
        NotificationPlayerCustomCommand.entries
            .map { it.commandButton }

    private val notificationManager: NotificationManager by lazy {
        NotificationManager(this)
    }

    /**
     * Besides loading artwork, it holds the station media items that updateMediaItems adds and
     * refreshCurrentMediaItem looks up by id, and it supplies the search flag for unknown callers.
     */
    private val bitmapLoader: ArtworkBitmapLoader by lazy {
        ArtworkBitmapLoader(applicationContext)
    }
    /**
     * Browsable, non-playable folder returned as the library root to known callers that are not
     * the Auto companion.
     */
    private val rootItem: MediaItem by lazy {
        MediaItem.Builder()
            .setMediaId("root")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_MIXED)
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build(),
            )
            .build()
    }

    /**
     * Root for the Android Auto companion; its id "[Auto]" is the parent id that
     * notifyStationsChanged reports as changed.
     */
    private val autoRootItem: MediaItem by lazy {
        MediaItem.Builder()
            .setMediaId("[Auto]")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_MIXED)
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build(),
            )
            .build()
    }

    /**
     * Music content with media usage; passed to the player with handleAudioFocus set to true, so
     * the player requests and reacts to audio focus itself.
     */
    private val audioAttributes =
        AudioAttributes
            .Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

    /**
     * Created on first access, which happens when playerSwitcher is first built, normally in
     * initMediaLibrarySession. It reads playerEventListener, which is already set because property
     * initializers finish before onCreate runs.
     */
    private val exoPlayer: Player by lazy {
        // Buffers in ms: 600000 ms (10 minutes) of back buffer, not aligned to keyframes; then min
        // 50000, max 300000, 2500 before playback starts and 5000 after a rebuffer.
        val loadControl =
            DefaultLoadControl.Builder()
                .setBackBuffer(10 * 60 * 1000, false)
                .setBufferDurationsMs(
                    500 * 100,
                    500 * 600,
                    500 * 5,
                    500 * 10,
                )
                .build()
        val player =
            ExoPlayer.Builder(this)
                .apply {
                    // These 10-second steps are what the REWIND and FORWARD custom commands move
                    // by when the local player is active.
                    setSeekForwardIncrementMs(10000L)
                    setSeekBackIncrementMs(10000L)
                    setLoadControl(loadControl)
                    setAudioAttributes(audioAttributes, true)
                    // Pauses playback when the audio output becomes noisy, for example when
                    // headphones are unplugged.
                    setHandleAudioBecomingNoisy(true)
                    // All HTTP requests carry a user agent built from the app name and version,
                    // the Android release, the device brand and the device model.
                    setMediaSourceFactory(
                        DefaultMediaSourceFactory(this@MediaService)
                            .setDataSourceFactory(
                                DefaultDataSource.Factory(
                                    this@MediaService,
                                    DefaultHttpDataSource
                                        .Factory()
                                        .setUserAgent(
                                            "${acastAppInfo.acastAppName}/${acastAppInfo.appVersion} / (Linux; Android " +
                                                "${Build.VERSION.RELEASE}) AndroidXMedia3/1.4.0 / " +
                                                "${Build.BRAND} (${Build.MODEL})",
                                        ),
                                ),
                            )
                    )
                }
                .build()
        // The same listener instance is added to the CastPlayer, so events from both players go
        // through one handler.
        player.addListener(playerEventListener)
        player
    }

    /**
     * The session always holds this switcher rather than a concrete player; cast callbacks swap
     * the underlying player inside it. The ad manager is initialised with an adapter over the
     * switcher, so it follows whichever player is active.
     */
    private val playerSwitcher: PlayerSwitcher by lazy {
        PlayerSwitcher(exoPlayer).apply {
            belmeFenManager.init(AdPlayerAdapter(this))
        }
    }

    /**
     * Watches network state after the offline message; cancelled and replaced by
     * observeNetworkState, and cancelled in releaseSession.
     */
    private var networkJob: Job? = null

    /**
     * The live-station refresh loop; scheduleNextRefresh replaces it each time playback starts.
     */
    private var refreshJob: Job? = null

    /**
     * Milliseconds from now to the next trigger minute, at second zero. At 10:23:40, the next
     * trigger is 31, so 8 minutes are added to 10:23:00, giving 10:31:00 and 440000 ms. At
     * 10:55:10 no trigger is above 55, so 60 - 55 + 1 = 6 minutes, giving 11:01:00 and 350000 ms.
     * At exactly minute 1 the strict comparison picks 11, not 1.
     */
    private fun computeDelayUntilNextRefresh(): Long {
        val now = LocalDateTime.now()
        val minute = now.minute

        // Find the next trigger minute
        val delayMinutes =
            triggerMinutes.firstOrNull { it > minute }?.let { next ->
                next - minute // still within this hour
            } ?: (MINUTES_IN_HOUR - minute + triggerMinutes.first()) // wrap to next hour

        // Seconds are zeroed before the whole minutes are added. Because at least one minute is
        // always added, the result is positive, though it can fall below a second just before a
        // trigger minute.
        return java.time.Duration.between(
            now,
            now.withSecond(0).withNano(0).plusMinutes(delayMinutes.toLong())
        ).toMillis()
    }

    /**
     * Invokes MediaSession's declared no-argument method "i" reflectively and reads its Boolean
     * result as "released". Any exception, including a missing method or a wrong return type,
     * yields false, so callers then treat the session as usable.
     */
    private fun isSessionReleased(mediaSession: MediaSession): Boolean {
        return try {
            val method = MediaSession::class.java.getDeclaredMethod("i")
            method.isAccessible = true
            method.invoke(mediaSession) as Boolean
        } catch (e: Exception) {
            e.message
            false
        }
    }

    /**
     * Builds the CastPlayer only when safeGetCastContext reports availability; otherwise
     * castPlayer stays null and playback stays local. The new player gets a CastSessionListener
     * and the shared event listener before it is passed to the callback.
     */
    private fun initCastContext(onCompleteListener: (CastPlayer) -> Unit) {
        safeGetCastContext(applicationContext) { castContext, isAvailable ->
            if (isAvailable) {
                CastPlayer(castContext, castMediaItemConverter)
                    .apply {
                        setSessionAvailabilityListener(CastSessionListener())
                        addListener(playerEventListener)
                    }
                    .also { onCompleteListener(it) }
            }
        }
    }

    /**
     * The session wraps playerSwitcher and the callback from getCallback, and uses the package
     * name as its id.
     */
    private fun initMediaLibrarySession() {
        mediaSession =
            MediaLibraryService.MediaLibrarySession.Builder(
                this,
                playerSwitcher,
                getCallback(),
            )
                .apply {
                    setId(packageName)

                    // Tapping the session, for example in the notification, opens the app's launch
                    // activity. This step is skipped if the package has no launch intent.
                    packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                        setSessionActivity(
                            PendingIntent.getActivity(
                                this@MediaService,
                                0,
                                sessionIntent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                            )
                        )
                    }

                    // Only on API level 33 is artwork loaded through customBitmapLoader, wrapped
                    // in a cache; other versions keep the builder's default bitmap loader.
                    if (Build.VERSION.SDK_INT == 33) {
                        setBitmapLoader(CacheBitmapLoader(customBitmapLoader))
                    }
                }
                .build()
        // Every custom button is shown initially; onMediaItemTransition narrows the layout per
        // item. The notification manager becomes the service's notification provider.
        mediaSession.setCustomLayout(commandButtons)
        setMediaNotificationProvider(notificationManager)
    }

    /**
     * Releases the session's player before the session itself, then detaches and releases the
     * CastPlayer and stops both jobs. The event listener is removed from the session's player only
     * when playWhenReady was set.
     */
    private fun releaseSession() {
        with(mediaSession) {
            player.apply {
                if (playWhenReady) {
                    pause()
                    removeListener(playerEventListener)
                }
                release()
            }
            release()
        }

        // The availability listener is cleared first so no cast callback can swap players during
        // release.
        castPlayer?.apply {
            setSessionAvailabilityListener(null)
            removeListener(playerEventListener)
            release()
        }
        castPlayer = null

        refreshJob?.cancel()
        networkJob?.cancel()
        refreshJob = null
        networkJob = null
    }

    /**
     * Persists the current item unless it is the offline message. The position and duration are
     * read here on the calling thread, and only the write runs in a coroutine.
     */
    private fun saveLastPlayedMedia() {
        playerSwitcher.currentMediaItem?.let {
            if (it.mediaId == NETWORK_ERROR_MEDIA_ID) return

            val pos: Long = playerSwitcher.currentPosition
            val duration: Long = playerSwitcher.duration

            serviceScope.launch { saveLastPlayedMediaAsync(it, pos, duration) }
        }
    }

    /**
     * Cancels any previous loop so only one refresh loop runs. The loop sleeps until the next
     * trigger minute, refreshes the live stations and republishes the media items, and it ends
     * once isPlaybackOngoing returns false or the job is cancelled.
     */
    private fun scheduleNextRefresh() {
        refreshJob?.cancel()
        refreshJob =
            serviceScope.launch {
                while (isActive && isPlaybackOngoing()) {
                    val delayMillis = computeDelayUntilNextRefresh()
                    delay(delayMillis)
                    liveStationRepository.refresh()
                    updateMediaItems()
                }
            }
    }

    /**
     * Reports the player's current item with the given playing state; onIsPlayingChanged calls it
     * after filtering out the offline message.
     */
    private fun notifyPlaybackState(isPlaying: Boolean) {
        trackPlayback(playerSwitcher.currentMediaItem, isPlaying)
    }

    /**
     * Sends a PLAY or STOP player event for the item at the current position, and on PLAY also a
     * tracking event whose scene depends on the media type. A null item sends nothing.
     */
    private fun trackPlayback(
        mediaItem: MediaItem?,
        isPlaying: Boolean,
    ) {
        mediaItem?.let {
            val action = if (isPlaying) Action.PLAY else Action.STOP
            val mediaType = it.getMediaType()

            // A podcast item gets its end time set to the player's current duration before
            // tracking, unless it already holds that value.
            val trackItem = if (mediaType == MediaType.Podcast) {
                if (it.getEndTimeShow() != playerSwitcher.duration) it.setEndTimeShow(playerSwitcher.duration) else it
            } else it

            val payload =
                getMediaAnalyticsUseCase.invoke(
                    media = trackItem,
                    position = playerSwitcher.currentPosition,
                    action = action,
                )
            analyticsTrackingUseCase.track(TrackingData.Player(payload))

            // Any media type other than Live or Podcast is reported as a catch-up show.
            val scene = when (trackItem.getMediaType()) {
                MediaType.Live -> "Audio play live show"
                MediaType.Podcast -> "Audio play podcast"
                else -> "Audio play catch up show"
            }

            if (isPlaying) {
                branchTrackingUseCase(scene, trackItem.isFromMinibar())
            }
        }
    }

    /**
     * Reported as an automated navigation action whenever playOfflineMessage starts the offline
     * audio.
     */
    private fun trackOfflineMessagePlayed() {
        val payload = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "offline audio message played",
            "event_navigation_browsing_method" to "automated"
        )
        analyticsTrackingUseCase.track(TrackingData.Action(payload))
    }

    /**
     * Looks up the current media id among the items held by bitmapLoader. If found, the item at
     * the current index is replaced, so updated station metadata and artwork reach the
     * controllers; otherwise nothing happens. Must run on the main thread.
     */
    private fun refreshCurrentMediaItem() {
        mediaSession.player.currentMediaItem?.mediaId?.let { mediaId ->
            bitmapLoader.getMediaItemByMediaId(mediaId)?.let { updatedItem ->
                mediaSession.player.replaceMediaItem(
                    mediaSession.player.currentMediaItemIndex,
                    updatedItem,
                )
            }
        }
    }

    /**
     * First refreshes the Auto station list, but only when an Auto companion or automotive
     * controller is connected. Then it stores the app's station items and finally refreshes the
     * current item on the main thread.
     */
    private suspend fun updateMediaItems() {
        // Getting connected controller. Null if the user is not using android auto
        val connectedControllers = mediaSession.connectedControllers
        // Null when no connected controller is the Auto companion or an automotive one, in which
        // case the Auto stations are not fetched at all.
        val connectedController = connectedControllers.firstOrNull { mediaSession.isAutoCompanionController(it) || mediaSession.isAutomotiveController(it) }

        // Only if the user is using android auto, the auto stations are refreshed
        if (connectedController != null) {
            val autoStations = liveStationRepository.getAutoStations()
            // Only the first emission of the stations flow is taken; an empty list leaves the Auto
            // items and session untouched.
            val stations = autoStations.first()

            if (stations.isNotEmpty()) {
                val mediaItems =
                    stations.map { station ->
                        station.toMediaItem(placeholderManager.get(station.stationId).minibarPlaceholderUri)
                    }
                bitmapLoader.addAutoItems(mediaItems)
                // Applying the stations to the session happens on the main dispatcher because
                // session calls are made from the main thread.
                withContext(mainDispatcher) {
                    mediaSession.applyAutoStationsOnMain(
                        stations,
                    )
                }
            }
        }

        // Refresh the stations shown in the app as well
        val stations = liveStationRepository.getStations().first()
        // Each station becomes a media item with its minibar placeholder as artwork; an empty list
        // adds nothing but the current item is still refreshed below.
        if (stations.isNotEmpty()) {
            val mediaItems =
                stations.map { station ->
                    station.toMediaItem(placeholderManager.get(station.stationId).minibarPlaceholderUri)
                }
            bitmapLoader.addItems(mediaItems)
        }

        withContext(mainDispatcher) {
            refreshCurrentMediaItem()
        }
    }

    /**
     * Cast setup is started before the session is built. If the cast callback runs at once with a
     * session available, onCastPlayerReady builds playerSwitcher and hence exoPlayer early, which
     * is harmless since both are lazy.
     */
    override fun onCreate() {
        super.onCreate()

        initCastContext { onCastPlayerReady(it) }
        initMediaLibrarySession()
        // Callers are checked against the allow-list in allowed_media_browser_callers.
        callerValidator = R.xml.allowed_media_browser_callers.let {
            KnownCallerValidator(
                this,
                it,
            )
        }

        // Init ads with ad stream
        oblenoInitializer.initialize(this)

        // For a signed-in user, podcast initialisation and the station refresh run as two
        // independent coroutines, with no ordering between them.
        if (credentialsRepository.isSignedIn()) {
            serviceScope.launch {
                podcastsRepository.initialize()
            }

            serviceScope.launch {
                liveStationRepository.refresh()
                updateMediaItems()
            }
        }
    }

    override fun onDestroy() {
        releaseSession()
        super.onDestroy()
    }

    /**
     * Reads the extra flags, starts the background work they ask for, then delegates to the base
     * service. For example, ON_SIGN_IN alone without an Auto controller only initialises podcasts,
     * while FORCE_UPDATE alone refreshes the stations whatever controllers are connected.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        val skipRegistration = intent?.extras?.getBoolean(SKIP_REGISTRATION, false) ?: false
        val isSignedIn =
            intent?.extras?.getBoolean(ON_SIGN_IN, false)
                ?: false
        val isSignedOut =
            intent?.extras?.getBoolean(ON_SIGN_OUT, false)
                ?: false

        if (isSignedIn || skipRegistration) {
            serviceScope.launch {
                podcastsRepository.initialize()
            }
        }

        val controllers = mediaSession.connectedControllers
        // True when any connected controller is the Auto companion or an automotive controller.
        val hasAutomotiveController = controllers.any { mediaSession.isAutoCompanionController(it) || mediaSession.isAutomotiveController(it) }

        val forceUpdate =
            intent?.extras?.getBoolean(FORCE_UPDATE, false)
                ?: false

        // Sign-in or sign-out refreshes stations only when an Auto or automotive controller is
        // attached; forceUpdate or skipRegistration refresh them unconditionally.
        if (((isSignedIn || isSignedOut) && hasAutomotiveController) || forceUpdate || skipRegistration) {
            serviceScope.launch {
                liveStationRepository.refresh()
                updateMediaItems()
            }
        }

        // On failure, rebuild the session if it was released and try again
        return try {
            // If the base call throws, the exception is recorded as handled, the session is
            // rebuilt when the reflective check reports it released, and the base call runs once
            // more. A second exception propagates.
            super.onStartCommand(intent, flags, startId)
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
            if (e is IllegalArgumentException) {
                e.message
                intent?.data.toString()
                intent?.extras.toString()
            }

            if (isSessionReleased(mediaSession)) {
                initMediaLibrarySession()
            }

            super.onStartCommand(intent, flags, startId)
        }
    }

    /**
     * Saves the last played item and cleans up the ad SDKs while the player is still alive, then
     * releases everything and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        saveLastPlayedMedia()
        belmeFenManager.cleanup()
        OblenoSDK.cleanup()

        super.onTaskRemoved(rootIntent)
        releaseSession()
        stopSelf()
    }

    /**
     * Returns the session only to allowed callers whose session is not released; returning null
     * refuses the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibraryService.MediaLibrarySession? {
        // A controller whose package name equals the class name of
        // android.media.session.MediaController is treated as the system controller and bypasses
        // the allow-list.
        val isSystemController = controllerInfo.packageName == MediaController::class.java.name

        // A null callerValidator makes this check false, so only the system controller passes.
        // onGetLibraryRoot, by contrast, treats a null validator as trusted.
        if (isSystemController || callerValidator?.isKnownCaller(controllerInfo.packageName, controllerInfo.uid) == true) {
            val session = mediaSession
            return if (!isSessionReleased(session)) {
                session
            } else {
                null
            }
        } else {
            return null
        }
    }

    /**
     * Open so a subclass can supply a different callback; it is read each time
     * initMediaLibrarySession builds a session.
     */
    open fun getCallback(): MediaLibraryService.MediaLibrarySession.Callback {
        return MusicServiceCallback()
    }

    private val playerEventListener = PlayerEventListener()

    /**
     * Handles events from whichever player is active. It saves progress, reports play and stop,
     * manages the command layout per item, and runs the offline message flow on network errors.
     */
    inner class PlayerEventListener : Player.Listener {
        // The item that was playing when the offline message replaced it; its artwork and station
        // id are copied onto the message item.
        private var lastMediaItem: MediaItem? = null

        // Time the offline message was last played; network errors within 30 minutes of it watch
        // the network instead of replaying the message.
        var lastErrorTime: ZonedDateTime? = null

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            super.onAvailableCommandsChanged(availableCommands)
        }

        // Events arrive batched, so one save covers any mix of the four listed events. On a
        // discontinuity the position is first written into the item's extras under "position", but
        // only for a non-live item whose stored position differs; a null item or a live item is
        // skipped.
        override fun onEvents(
            player: Player,
            events: Player.Events,
        ) {
            // Save the last played media on playback changes; on a discontinuity non-live items also store their position
            if (
                events.contains(Player.EVENT_IS_PLAYING_CHANGED) ||
                events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_POSITION_DISCONTINUITY) ||
                events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
            ) {
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    // Setting current position only if it's not live
                    if (player.currentMediaItem?.isLive() == false) {
                        if (
                            player.currentMediaItem?.getLastPlayedPosition() != player.currentPosition
                        ) {
                            player.currentMediaItem?.setExtras(
                                "position",
                                player.currentPosition,
                            )
                        }
                    }
                }
                saveLastPlayedMedia()
            }
        }

        // Replaces any earlier watcher, so at most one network observation runs at a time.
        private fun observeNetworkState() {
            networkJob?.cancel()
            networkJob =
                serviceScope.launch {
                    observeNetworkStateAsync(this@PlayerEventListener)
                }
        }

        // Swaps the queue for a bundled audio resource played from an android.resource URI built
        // from the raw resource's type and entry names. The message item keeps the previous item's
        // artwork and station id, so the UI still shows the station.
        private fun playOfflineMessage() {
            val errorItem = R.raw.no_network_audio
            lastMediaItem = playerSwitcher.currentMediaItem
            val item =
                MediaItem.Builder()
                    .setUri(
                        Uri.Builder()
                            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                            .authority(applicationContext.packageName)
                            .appendPath(resources.getResourceTypeName(errorItem))
                            .appendPath(resources.getResourceEntryName(errorItem))
                            .build(),
                    )
                    .setMediaId(NETWORK_ERROR_MEDIA_ID)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setIsPlayable(true)
                            .setIsBrowsable(false)
                            .setArtworkUri(
                                lastMediaItem?.mediaMetadata?.artworkUri
                            )
                            .setExtras(bundleOf("station_id" to lastMediaItem?.getStationId()))
                            .build(),
                    )
                    .build()

            // Clearing the queue first leaves the message as the only item; the previous item is
            // kept only in lastMediaItem.
            playerSwitcher.clearMediaItems()
            playerSwitcher.setMediaItem(item)
            playerSwitcher.prepare()
            playerSwitcher.playWhenReady = true

            trackOfflineMessagePlayed()
        }

        // Ignores state changes of the offline message. For real items it reports analytics and
        // consumption, and on start it also restarts the refresh loop.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            val media = mediaSession.player.currentMediaItem
            if (media?.mediaId == NETWORK_ERROR_MEDIA_ID) return

            notifyPlaybackState(isPlaying)

            if (isPlaying) {
                mediaServiceRepository.playMediaConsumption(mediaSession.player.currentMediaItem)
                scheduleNextRefresh()
            } else {
                mediaServiceRepository.stopMediaConsumption(mediaSession.player.currentMediaItem)
            }
        }

        // Recomputes the buttons and commands for each new non-null item; a null item leaves the
        // previous setup unchanged.
        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int,
        ) {
            super.onMediaItemTransition(mediaItem, reason)

            mediaItem?.let {
                // Update the player commands to let the extra button show in android auto
                val sessionCommandsBuilder = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                commandButtons.forEach { commandButton ->
                    commandButton.sessionCommand
                        ?.let { sessionCommand -> sessionCommandsBuilder.add(sessionCommand) }
                }
                // Previous and next are removed from the player commands; the PREVIOUS custom
                // command still seeks through onCustomCommand.
                val playerCommands =
                    MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                        .removeAll(
                            Player.COMMAND_SEEK_TO_PREVIOUS,
                            Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                            Player.COMMAND_SEEK_TO_NEXT,
                            Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                        )
                        .build()

                // Live streams and the offline message keep only the button whose player command
                // is play/pause; other items get every custom button.
                val availableCommandButtons =
                    if (mediaItem.isLive() || mediaItem.mediaId == NETWORK_ERROR_MEDIA_ID) {
                        commandButtons.filter { it.playerCommand == Player.COMMAND_PLAY_PAUSE }
                    } else {
                        commandButtons
                    }

                mediaSession.setCustomLayout(availableCommandButtons)

                // Only the media notification controller has its commands updated here, with
                // default session commands plus the custom ones and default player commands minus
                // previous and next, matching what onConnect grants it.
                mediaSession.mediaNotificationControllerInfo?.let {
                    mediaSession.setAvailableCommands(
                        it,
                        sessionCommandsBuilder.build(),
                        playerCommands,
                    )
                }
            }
        }

        // When the offline message finishes, the player is stopped without auto-play and network
        // observation starts; the end of any other item is ignored.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    val currentMediaId = playerSwitcher.currentMediaItem?.mediaId
                    if (currentMediaId == NETWORK_ERROR_MEDIA_ID) {
                        playerSwitcher.stop()
                        playerSwitcher.playWhenReady = false
                        observeNetworkState()
                    }
                }
            }
        }

        // Falling behind a live window jumps back to the live default position and prepares again.
        // Other failures, apart from network connection errors, show a toast.
        override fun onPlayerError(error: PlaybackException) {
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    playerSwitcher.seekToDefaultPosition()
                    playerSwitcher.prepare()
                }

                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    if (featureConfig.getFlag(FeatureFlag.IS_NETWORK_ERROR_AUDIO_ENABLED)) {
                        val currentTime = ZonedDateTime.now()

                        // Worked example: the first error at 10:00 plays the message, and the
                        // check below is skipped because lastErrorTime is now that same instant.
                        // An error at 10:12 (12 minutes) only watches the network, and one at
                        // 10:31 (31 minutes) resets the time and plays the message again.
                        if (lastErrorTime == null) {
                            lastErrorTime = currentTime

                            playOfflineMessage()
                        }

                        if (lastErrorTime != currentTime) {
                            val elapsed = java.time.Duration.between(lastErrorTime, currentTime).toMinutes()
                            if (elapsed >= 30) {
                                lastErrorTime = currentTime
                                playOfflineMessage()
                            } else {
                                observeNetworkState()
                            }
                        }
                    }
                }

                else -> {
                    // Bad HTTP status and file-not-found both map to the "not found" message;
                    // every other code gets the generic one.
                    logError(
                        "MediaService",
                        "Player error: " + error.errorCodeName + "  " + error.errorCode,
                    )

                    val errorMessageId = when (error.errorCode) {
                        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> R.string.error_media_not_found
                        else -> R.string.generic_error
                    }
                    Toast.makeText(applicationContext, errorMessageId, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Moves playback between players through the switcher when a Cast session starts or ends.
     */
    inner class CastSessionListener : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            playerSwitcher.setPlayer(castPlayer!!)
        }

        override fun onCastSessionUnavailable() {
            playerSwitcher.setPlayer(exoPlayer)
        }
    }

    /**
     * Stores the player and switches to it right away if a Cast session already exists; otherwise
     * the switch waits for onCastSessionAvailable.
     */
    private fun onCastPlayerReady(it: CastPlayer) {
        castPlayer = it

        if (it.isCastSessionAvailable) {
            playerSwitcher.setPlayer(it)
        }
    }

    /**
     * Grants commands per controller type, answers custom commands and browsing requests, and runs
     * asynchronous lookups on serviceScope.
     */
    open inner class MusicServiceCallback() : MediaLibraryService.MediaLibrarySession.Callback {
        // Configure commands available to the controller in onConnect()
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            // The base result supplies the starting session commands; player commands always start
            // from the defaults.
            val connectionResult = super.onConnect(session, controller)

            // Set available session commands and available player commands.
            val availableSessionCommands = connectionResult.availableSessionCommands
            val sessionCommandsBuilder = availableSessionCommands.buildUpon()
            var availablePlayerCommands = MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS
            val restrictedPlayerCommands =
                availablePlayerCommands.buildUpon()
                    .removeAll(
                        Player.COMMAND_SEEK_TO_PREVIOUS,
                        Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                        Player.COMMAND_SEEK_TO_NEXT,
                        Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                    )
                    .build()
            val isMediaNotificationController =
                session.isMediaNotificationController(controller)
            val isAutoCompanionController =
                session.isAutoCompanionController(controller)
            // Notification and Auto companion controllers get every custom session command and
            // lose previous and next; any other controller keeps the base session commands and the
            // full default player commands.
            if (isMediaNotificationController || isAutoCompanionController) {
                for (commandButton in commandButtons) {
                    // Add custom command to available session commands.
                    commandButton.sessionCommand?.let { sessionCommandsBuilder.add(it) }
                }
                availablePlayerCommands = restrictedPlayerCommands
            }
            // Every controller receives the full custom layout, whatever commands it was granted.
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setCustomLayout(ImmutableList.copyOf(commandButtons))
                .setAvailableSessionCommands(sessionCommandsBuilder.build())
                .setAvailablePlayerCommands(availablePlayerCommands)
                .build()
        }

        // Respond to custom player commands
        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            // Each matching action makes one seek call on the session's player. An unknown action
            // runs no seek but still returns success.
            if (customCommand.customAction == NotificationPlayerCustomCommand.PREVIOUS.customAction) {
                session.player.seekToPrevious()
            }

            if (customCommand.customAction == NotificationPlayerCustomCommand.REWIND.customAction) {
                session.player.seekBack()
            }

            if (customCommand.customAction == NotificationPlayerCustomCommand.FORWARD.customAction) {
                session.player.seekForward()
            }

            return Futures.immediateFuture(
                SessionResult(SessionResult.RESULT_SUCCESS),
            )
        }

        /**
         * Unknown callers get MediaItem.EMPTY as root, the Auto companion gets the "[Auto]" root
         * and everyone else the normal root. The extras are the same for all of them apart from
         * the search flag.
         */
        override fun onGetLibraryRoot(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: MediaLibraryService.LibraryParams?,
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // A null validator counts as trusted here, unlike in onGetSession.
            val isTrusted = callerValidator?.isKnownCaller(browser.packageName, browser.uid) ?: true

            // Search is also offered to unknown callers when the library allows it
            val extras = Bundle().apply {
                putBoolean(
                    "android.media.browse.SEARCH_SUPPORTED",
                    isTrusted || bitmapLoader.searchableByUnknownCaller,
                )
                // Content style hints: browsable items are shown as grid items (2) and playable
                // items as list items (1).
                putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
                putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
                putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            }

            val rootExtras =
                MediaLibraryService.LibraryParams.Builder().setExtras(extras).build()
            val rootMediaItem =
                if (!isTrusted) {
                    MediaItem.EMPTY
                } else if (session.isAutoCompanionController(browser)) {
                    autoRootItem
                } else {
                    rootItem
                }
            return Futures.immediateFuture(
                LibraryResult.ofItem(rootMediaItem, rootExtras),
            )
        }

        override fun onGetItem(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String,
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Each lookup runs as a coroutine on serviceScope and comes back to the session as a
            // ListenableFuture.
            return serviceScope.future {
                getItemAsync(mediaId)
            }
        }

        override fun onGetChildren(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            return serviceScope.future {
                getChildrenAsync(browser, session, parentId)
            }
        }

        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> {
            return serviceScope.future {
                addMediaItemsAsync(mediaSession, controller, mediaItems)
            }
        }

        override fun onSubscribe(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            params: MediaLibraryService.LibraryParams?,
        ): ListenableFuture<LibraryResult<Void>> {
            // Subscriptions always succeed without checking the parent id; children changes are
            // pushed separately through notifyStationsChanged.
            return Futures.immediateFuture(
                LibraryResult.ofVoid(),
            )
        }
    }
}

/**
 * Live items are stored as the last played live media. Podcast and catch-up items with a known
 * duration store their position and duration in one database transaction, with podcasts first
 * getting their end time set to the duration. The types are distinct, so at most one branch runs,
 * and other types store nothing.
 */
suspend fun MediaService.saveLastPlayedMedia(
    currentMediaItem: MediaItem,
    playerDuration: Long,
    currentPosition: Long,
) {
    if (currentMediaItem.getMediaType() == MediaType.Live) {
        val lastPlayedMediaEntity = currentMediaItem.toLastPlayedMedia()
        lastPlayedMediaDao.insert(lastPlayedMediaEntity)
    }
    // C.TIME_UNSET means the duration is not yet known, and nothing is saved in that case.
    if (playerDuration != C.TIME_UNSET &&
        (currentMediaItem.getMediaType() == MediaType.Podcast || currentMediaItem.getMediaType() == MediaType.CatchUp)
    ) {
        val mediaPlaybackEntity =
            MediaPlaybackEntity(
                currentMediaItem.mediaId,
                currentPosition,
                playerDuration,
            )
        // 创建MediaItem转换函数
        val convertMediaItem: (MediaItem) -> MediaItem = {
            if (it.getMediaType() == MediaType.Podcast) {
                it.setEndTimeShow(playerDuration)
            } else {
                it
            }
        }
        // The playback entity and the converted item are written inside one Room transaction, so
        // both land or neither does.
        db.withTransaction {
            saveMediaPlaybackInTransaction(mediaPlaybackEntity, convertMediaItem(currentMediaItem))
        }
    }
}

/**
 * Tells browsers subscribed to the "[Auto]" root that its children changed, using the station
 * count as the item count.
 */
fun MediaService.notifyStationsChanged(stations: List<LiveStation>) {
    getMediaLibrarySession().notifyChildrenChanged("[Auto]", stations.size, null)
}

/**
 * Applies the latest station metadata to the item that is currently playing.
 */
fun MediaService.refreshMediaItems() {
    refreshCurrentMediaItem()
}
