/*
 * Runs the app's media library session as a service: onCreate builds one session around the
 * injected forwarding player. It then attaches the analytics, error, position, transition and
 * playback listeners to that same player and starts two coroutines in the service scope. One
 * coroutine follows media item changes to refresh session commands and pass a live show end time
 * to the sync controller; the other refreshes subscriptions when the stored last live update
 * changes. onStartCommand may initialize Obleno and rebuilds the session if the base start fails
 * after a release. Teardown detaches listeners, then releases the player and session and clears
 * the field.
 */
package com.velvatix.mobile.core.audio.session

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.obleno.sdk.OblenoSDK
import com.velvatix.mobile.core.audio.obleno.ExternalAdPlayer
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.audio.listeners.AudioAnalyticsListener
import com.velvatix.mobile.core.audio.listeners.DurationInconsistenciesUpdater
import com.velvatix.mobile.core.audio.listeners.HeartBeatAnalyticsPlayerListener
import com.velvatix.mobile.core.audio.listeners.MediaItemTransitionListener
import com.velvatix.mobile.core.audio.listeners.MediaTrackingListener
import com.velvatix.mobile.core.audio.listeners.PlaybackStateListener
import com.velvatix.mobile.core.audio.listeners.PlayerErrorListener
import com.velvatix.mobile.core.audio.listeners.PositionUpdater
import com.velvatix.mobile.core.audio.listeners.SubscriptionUpdater
import com.velvatix.mobile.core.audio.notification.CustomBitmapLoader
import com.velvatix.mobile.core.audio.notification.CustomMediaNotificationProvider
import com.velvatix.mobile.core.audio.notification.SessionCommandsUpdater
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase
import app.audio.media.PackageValidator
import app.audio.media.liveShowEndTime
import app.services.AppLogger
import app.services.SessionController
import flow.config.DateTimeFormats
import scopes.ServiceScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
@AndroidEntryPoint
class MediaService : Hilt_MediaService() {

    @Inject
    lateinit var positionUpdater: PositionUpdater

    @Inject
    lateinit var sessionCommandsUpdater: SessionCommandsUpdater

    @Inject
    lateinit var subscriptionUpdater: SubscriptionUpdater

    @Inject
    lateinit var mediaItemTransitionListener: MediaItemTransitionListener

    @Inject
    lateinit var durationInconsistenciesUpdater: DurationInconsistenciesUpdater

    @Inject
    lateinit var playbackStateListener: PlaybackStateListener

    @Inject
    lateinit var heartBeatAnalyticsPlayerListener: HeartBeatAnalyticsPlayerListener

    @Inject
    lateinit var replaceableForwardingPlayer: Player

    @Inject
    @ServiceScope
    lateinit var serviceScope: CoroutineScope

    @Inject
    lateinit var syncPreferencesDataSource: SyncPreferencesDataSource

    /**
     * Holds the single session built in initMediaSession; it is null before onCreate and after
     * releaseSession, so every use goes through a safe call.
     */
    private var mediaLibrarySession: MediaLibrarySession? = null

    /**
     * Created on first access, which happens when initMediaSession registers it as the
     * notification provider.
     */
    private val notificationProvider: CustomMediaNotificationProvider by lazy {
        CustomMediaNotificationProvider(this)
    }

    companion object {
        /**
         * Intent extra read as a boolean in onStartCommand; only an explicit true leads to Obleno
         * initialization.
         */
        const val CONSENT_CHANGE_ACTION = "consent_change"
    }

    @Inject
    lateinit var monitoringService: AppLogger

    @Inject
    lateinit var packageValidator: PackageValidator

    @Inject
    lateinit var obleNoEnabled: ObleNoEnabledUseCase

    @Inject
    lateinit var oblenoInitializer: OblenoInitializer

    /**
     * Collector job for media item changes; it is cancelled before each relaunch and in
     * onTaskRemoved, so at most one collector runs.
     */
    private var mediaItemTransitionJob: Job? = null

    @Inject
    lateinit var syncManager: SessionController

    /**
     * Collector job for sync preferences, handled the same way as mediaItemTransitionJob.
     */
    private var syncJob: Job? = null

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        // A controller whose package is neither the platform controller name nor accepted by
        // packageValidator for its uid gets null, so no session is handed out.
        if (controllerInfo.packageName != "android.media.session.MediaController" &&
            !packageValidator.isKnownPackage(controllerInfo.packageName, controllerInfo.uid)
        ) {
            return null
        }
        // takeUnless yields null when the reflective isReleased call returns true, and null when
        // no session exists; if the reflective call fails it counts as false, so the current
        // session is returned.
        return mediaLibrarySession.takeUnless { it?.isMediaSessionActive() == true }
    }

    @Inject
    lateinit var customBitmapLoader: CustomBitmapLoader

    @Inject
    lateinit var librarySessionCallback: LibrarySessionCallback

    @Inject
    lateinit var analyticsPlayerListener: AudioAnalyticsListener

    @Inject
    lateinit var playerErrorListener: PlayerErrorListener

    @Inject
    lateinit var marketingPlayerListener: MediaTrackingListener

    // Reflectively invokes MediaSession's package-private isReleased(); false if it cannot be called.
    private fun MediaSession.isMediaSessionActive(): Boolean {
        return try {
            // The method is looked up on MediaSession itself and made accessible before it is
            // invoked on this session.
            val method = MediaSession::class.java.getDeclaredMethod("isReleased")
            method.isAccessible = true
            method.invoke(this) as Boolean
        } catch (e: Exception) {
            e.message
            false
        }
    }

    /** Hands the stream's timed titles (where stream ad markers travel) on to the session's controllers. */
    private val streamMetadataListener = object : Player.Listener {
        override fun onMetadata(metadata: Metadata) {
            val titles = ExternalAdPlayer.streamTitles(metadata)
            // Metadata with no timed titles is dropped, so controllers never receive an empty
            // list.
            if (titles.isEmpty()) return
            // One constant names both the custom command and the bundle key carrying the titles;
            // nothing is sent while the session field is null.
            mediaLibrarySession?.broadcastCustomCommand(
                SessionCommand(ExternalAdPlayer.STREAM_METADATA, Bundle.EMPTY),
                Bundle().apply { putStringArrayList(ExternalAdPlayer.STREAM_METADATA, titles) },
            )
        }
    }

    /**
     * Undoes each attachment made in bindPlayerListeners, one call per listener, and runs before
     * the player is released.
     */
    private fun releaseListeners() {
        replaceableForwardingPlayer.removeListener(streamMetadataListener)
        analyticsPlayerListener.detachPlayer()
        playerErrorListener.release()
        marketingPlayerListener.detachPlayer()
        mediaItemTransitionListener.detachPlayer()
        durationInconsistenciesUpdater.detachPlayer()
        positionUpdater.detach()
        playbackStateListener.detachPlayer()
        heartBeatAnalyticsPlayerListener.release()
    }

    private fun initMediaItemTransition() {
        // Cancelling the earlier job first keeps repeated calls from stacking collectors.
        mediaItemTransitionJob?.cancel()
        mediaItemTransitionJob =
            serviceScope.launch {
                // collectLatest cancels the work for an older item when a newer one arrives, so
                // only the newest item's commands and expiry are applied.
                mediaItemTransitionListener.mediaItemFlow.collectLatest { mediaItem ->
                    val session = mediaLibrarySession
                    session?.let { sessionCommandsUpdater.updateSessionCommands(it, mediaItem) }
                    val liveEndTime = mediaItem?.liveShowEndTime
                    val expiryDate = DateTimeFormats.fromEpochMillis(liveEndTime)
                    // setExpiry runs only when fromEpochMillis returns a non-null date.
                    expiryDate?.let { syncManager.setExpiry(it) }
                }
            }
    }

    private fun bindPlayerListeners() {
        // Every listener attaches to the same forwarding player the session wraps, and
        // streamMetadataListener is added last.
        analyticsPlayerListener.attachPlayer(replaceableForwardingPlayer)
        playerErrorListener.attach(replaceableForwardingPlayer)
        marketingPlayerListener.attachPlayer(replaceableForwardingPlayer)
        mediaItemTransitionListener.attachPlayer(replaceableForwardingPlayer)
        durationInconsistenciesUpdater.attachPlayer(replaceableForwardingPlayer)
        positionUpdater.attachTo(replaceableForwardingPlayer)
        playbackStateListener.attachPlayer(replaceableForwardingPlayer)
        heartBeatAnalyticsPlayerListener.attachPlayer(replaceableForwardingPlayer)
        replaceableForwardingPlayer.addListener(streamMetadataListener)
    }

    private fun initMediaSession() {
        val builder =
            MediaLibrarySession
                .Builder(
                    this,
                    replaceableForwardingPlayer,
                    librarySessionCallback,
                ).apply {
                    // The package name serves as the session id.
                    setId(packageName)
                    // When the package has a launch intent, the session activity opens it through
                    // an immutable PendingIntent with request code 0; FLAG_UPDATE_CURRENT updates
                    // the extras of a matching existing PendingIntent.
                    packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                        val flags =
                            PendingIntent.FLAG_IMMUTABLE or
                                PendingIntent.FLAG_UPDATE_CURRENT
                        setSessionActivity(PendingIntent.getActivity(this@MediaService, 0, sessionIntent, flags))
                    }
                    // Only on API level 33 exactly is the custom loader wrapped in
                    // CacheBitmapLoader, which reuses the last bitmap for a repeated request;
                    // other levels keep the builder's default loader.
                    if (Build.VERSION.SDK_INT == 33) {
                        setBitmapLoader(CacheBitmapLoader(customBitmapLoader))
                    }
                }.build()

        mediaLibrarySession = builder

        // Registering the provider here forces its lazy creation.
        setMediaNotificationProvider(notificationProvider)
    }

    private fun initSync() {
        syncJob?.cancel()
        syncJob =
            serviceScope.launch {
                // This comparator treats preferences as equal whenever lastLiveUpdate matches, so
                // other field changes are ignored; emissions with lastLiveUpdate A, A, B call
                // update twice.
                syncPreferencesDataSource.syncPreferences
                    .distinctUntilChanged { previous, current -> previous.lastLiveUpdate == current.lastLiveUpdate }
                    .collect {
                        // Skipped while no session exists.
                        mediaLibrarySession?.let(subscriptionUpdater::update)
                    }
            }
    }

    private fun releaseSession() {
        // Listeners are detached first, then the player is released before the session, and the
        // field is cleared so later calls find no session.
        releaseListeners()
        mediaLibrarySession?.apply {
            player.release()
            release()
        }
        mediaLibrarySession = null
    }

    override fun onCreate() {
        super.onCreate()
        // The session is built before listeners and collectors start, so their first emissions
        // find a session to update.
        initMediaSession()
        bindPlayerListeners()
        initMediaItemTransition()
        initSync()
    }

    override fun onDestroy() {
        // Releases the session before the base class tears the service down.
        releaseSession()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A missing intent, missing extras or absent flag all count as false, so Obleno is
        // initialized only when a caller explicitly sets this extra to true.
        val hasRun = intent?.extras?.getBoolean(CONSENT_CHANGE_ACTION, false) ?: false
        // Both branches log the current enabled state under the same event name and differ only in
        // the map key.
        if (hasRun) {
            monitoringService.logEvent(
                "OblenoCrash",
                mapOf("initialize in onStartCommand" to obleNoEnabled.isEnabled()),
            )
            // The enabled flag is passed through, so initialize is called whether or not Obleno is
            // enabled.
            oblenoInitializer.initialize(this, obleNoEnabled.isEnabled())
        } else {
            monitoringService.logEvent(
                "OblenoCrash",
                mapOf("not being initialize in onStartCommand" to obleNoEnabled.isEnabled()),
            )
        }

        // If the base start throws, the exception is recorded and the session is rebuilt when the
        // reflective isReleased check reports true. The base start is then tried once more, and an
        // exception from that second call is not caught here.
        return try {
            super.onStartCommand(intent, flags, startId)
        } catch (e: Exception) {
            monitoringService.recordHandledException(e, null)
            if (e is IllegalArgumentException) {
                e.message
                val uri = intent?.data
                val bundle = intent?.extras
                uri.toString()
                bundle.toString()
            }
            mediaLibrarySession.takeIf { it?.isMediaSessionActive() == true }?.let {
                initMediaSession()
            }
            super.onStartCommand(intent, flags, startId)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Stops the subscription update and both collector jobs, clearing the job fields, and
        // cleans up the Obleno SDK before the session is released.
        subscriptionUpdater.cancelUpdate()
        mediaItemTransitionJob?.cancel()
        mediaItemTransitionJob = null
        syncJob?.cancel()
        syncJob = null
        OblenoSDK.cleanup()
        // When playback is ongoing, each session's player is paused by clearing playWhenReady
        // before release.
        if (isPlaybackOngoing) {
            sessions.forEach { session ->
                session.player.playWhenReady = false
            }
        }
        releaseSession()
        // If onDestroy follows, its releaseSession finds the field null and only repeats the
        // listener detach calls.
        stopSelf()
    }
}
