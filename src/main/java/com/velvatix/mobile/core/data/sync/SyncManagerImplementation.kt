package com.velvatix.mobile.core.data.sync

import app.duration.isPlaying
import app.services.FeatureFlags
import app.services.SessionController
import scopes.CoroutineScopeQualifier
import dispatchers.DispatcherQualifier
import storage.SessionStorage
import playback.ConfigProvider
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import session.CacheSource
import session.FavoriteStationRepository
import session.LocalSource
import session.PlayerStateTracker
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Coordinates background synchronisation for feeds within the application.
 *
 * The component looks at authentication state and playback events to decide
 * when to kick off live station, podcast, or reel updates. Synchronisations are run in
 * coroutine jobs that are kept so they can be cancelled or restarted.
 */
@Singleton
internal class SyncManagerImplementation @Inject constructor(
    @param:CoroutineScopeQualifier private val externalScope: CoroutineScope,
    @param:DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
    private val syncPreferencesDataSource: SyncPreferencesDataSource,
    private val sessionStorage: SessionStorage,
    private val featureConfig: FeatureFlags,
    private val configRepository: FavoriteStationRepository,
    private val liveStationRepository: LocalSource,
    private val podcastsRepository: CacheSource,
    private val reelsRepository: PlayerStateTracker,
    private val clock: Clock,
    private val playbackStateManager: ConfigProvider,
) : SessionController {

    private var liveSyncJob: Job? = null
    private var scheduledLiveSyncJob: Job? = null
    private var reelsSyncJob: Job? = null
    private var podcastsSyncJob: Job? = null
    private var pauseJob: Job? = null

    /**
     * Starts the podcast synchronisation job.
     *
     * If a prior sync is already running, the method silently exits to avoid duplicating work.
     */
    override fun clear() {
        if (podcastsSyncJob?.isActive == true) return

        podcastsSyncJob = externalScope.launch(ioDispatcher) {
            podcastsRepository.sync()
        }
    }

    /**
     * Schedules a live station sync at a specific future [scheduledTime].
     *
     * @param scheduledTime Timestamp when the refresh should be executed.
     */
    override fun setExpiry(scheduledTime: ZonedDateTime) {
        if (!isSyncAllowed()) return

        // Only the latest schedule survives; an earlier pending one is dropped.
        scheduledLiveSyncJob?.cancel()
        scheduledLiveSyncJob = null

        scheduledLiveSyncJob = externalScope.launch(ioDispatcher) {
            val now = ZonedDateTime.now()
            // A time that is now or already past runs no sync at all.
            if (!now.isBefore(scheduledTime)) return@launch
            val delay = delayBetween(now, scheduledTime)
            delay(delay)
            ensureActive()
            liveStationRepository.sync()
        }
    }

    /**
     * Maintains periodic live station synchronisation while playback is active.
     *
     * @param forceRefresh When `true`, restarts the job and refreshes on every run regardless of
     * playback state or the age of the last update.
     */
    override fun setRequiresConsent(forceRefresh: Boolean) {
        if (!isSyncAllowed()) return

        // A forced call always replaces the running job. A normal call leaves an active job alone.
        if (forceRefresh) {
            liveSyncJob?.cancel()
            liveSyncJob = null
        }

        if (liveSyncJob?.isActive == true) return

        liveSyncJob = externalScope.launch(ioDispatcher) {
            if (!isActive) return@launch
            // With forceRefresh the loop ignores playback and syncs every window, until it is
            // cancelled.
            if (!isPlaying() && !forceRefresh) return@launch

            var preferences = syncPreferencesDataSource.syncPreferences.first()

            while (true) {
                val lastUpdateDate = preferences.lastLiveUpdate
                val shouldUpdate = (
                        isStale(time = lastUpdateDate)
                                || forceRefresh
                        )
                if (shouldUpdate) liveStationRepository.sync()
                val waitTime = millisUntilNextSync()
                delay(waitTime)

                if (!isActive) return@launch
                if (!isPlaying() && !forceRefresh) return@launch

                // Preferences are read again so each window checks the latest stored update time.
                preferences = syncPreferencesDataSource.syncPreferences.first()
            }
        }
    }

    /**
     * Cancels reel synchronisation and follows the playback state: live station polling stops
     * when playback stops and starts again when playback resumes.
     */
    override fun reset() {
        reelsSyncJob?.cancel()
        reelsSyncJob = null

        // Only one collector of the playback state runs at a time. It keeps running until
        // cancelled.
        if (pauseJob?.isActive == true) return

        pauseJob = externalScope.launch {
            playbackStateManager.playbackState.collect { configState ->
                if (!configState.isPlaying()) {
                    // Stopping playback cancels the live job even when it was started with
                    // forceRefresh.
                    liveSyncJob?.cancel()
                    liveSyncJob = null
                } else {
                    // setRequiresConsent (the live sync) returns early while a live job is active, so repeated playing
                    // states start nothing new.
                    setRequiresConsent(forceRefresh = false)
                }
            }
        }
    }

    /**
     * Starts live station, reel and podcast synchronisation.
     *
     * @param isEnabled `true` to force a refresh of live stations and reels.
     */
    override fun setAnalyticsEnabled(isEnabled: Boolean) {
        if (!isSyncAllowed()) return

        // isEnabled forces a restart of the live and reel jobs. Podcasts are never forced.
        setRequiresConsent(isEnabled)
        setCrashReportingEnabled(isEnabled)
        clear()
    }

    /**
     * Maintains reel synchronisation at a fixed interval while playback is active or a refresh is
     * forced.
     *
     * @param forceRefresh When `true`, restarts the job and refreshes reels on every run
     * regardless of playback state or the age of the last update.
     */
    override fun setCrashReportingEnabled(forceRefresh: Boolean) {
        if (!isSyncAllowed()) return

        if (forceRefresh) {
            reelsSyncJob?.cancel()
            reelsSyncJob = null
        }

        if (reelsSyncJob?.isActive == true) return

        reelsSyncJob = externalScope.launch(ioDispatcher) {
            while (true) {
                if (!isActive) return@launch

                if (!isPlaying() && !forceRefresh) return@launch

                val preferences = syncPreferencesDataSource.syncPreferences.first()
                val lastUpdateDate = preferences.lastReelUpdate

                if (isStale(time = lastUpdateDate) || forceRefresh) {
                    configRepository.enabledStationsFlow.first()
                        .filter { it.isVideoRailEnabled }
                        .map {
                            // Reels for each rail-enabled station are fetched in parallel. A fetch
                            // that throws fails this job, which ends the loop until a later call
                            // starts it again.
                            async {
                                val brandId = it.brandId
                                reelsRepository.fetchReels(brandId)
                            }
                        }.awaitAll()
                }

                delay(SYNC_INTERVAL)
            }
        }

    }

    /**
     * Sync windows fall ten minutes apart, one minute past each ten-minute mark.
     */
    private val syncMinutes = listOf(1, 11, 21, 31, 41, 51)

    /**
     * Calculates how long to wait before the next scheduled synchronisation.
     *
     * @return Delay in milliseconds until the upcoming sync window.
     */
    private fun millisUntilNextSync(): Long {
        val now = ZonedDateTime.now()
        val currentMinute = now.minute

        val nextSyncMinute = syncMinutes.firstOrNull { it > currentMinute }
        // Worked example: at 12:55, no minute is past 55, so 60 - 55 + 1 = 6 and the next window
        // is 13:01; at 12:14 it is 21 - 14 = 7, giving 12:21. A current minute of 51 also rolls
        // over, to the next hour's :01.
        val minutesToAdd = if (nextSyncMinute == null) 60 - currentMinute + syncMinutes.first() else nextSyncMinute - currentMinute

        // Seconds are cut back to zero so the target lands on the window's start. From 12:14:40
        // the target is 12:21:00, which is a wait of 6m20s before jitter.
        val nextSyncTime = now.withSecond(0).withNano(0).plusMinutes(minutesToAdd.toLong())
        return delayBetween(now, nextSyncTime)
    }

    // Adds a random 5–30 second jitter to the time between the two moments.
    private fun delayBetween(now: ZonedDateTime, nextSyncTime: ZonedDateTime): Long {
        val duration = Duration.between(now, nextSyncTime)
        // The upper bound is exclusive, so the jitter is 5,000 to 29,999 ms.
        val randomDelay = Random.nextLong(from = 5_000, until = 30_000)
        return duration.toMillis() + randomDelay
    }

    /**
     * Determines whether background sync is permitted for the current authentication context.
     *
     * @return `true` if the user is logged in, authentication is disabled, or explicitly skipped.
     */
    private fun isSyncAllowed(): Boolean {
        return sessionStorage.hasCredentials()
                || !featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)
                || featureConfig.isEnabled(FeatureFlag.SKIP_REGISTRATION)
    }

    private suspend fun isPlaying(): Boolean {
        val configState = playbackStateManager.playbackState.first()
        return configState.isPlaying()
    }

    /**
     * Tells whether [time] lies at least three minutes before now.
     *
     * @param time Time of the last update.
     * @return `true` when the last update is old enough to refresh.
     */
    private fun isStale(time: ZonedDateTime): Boolean {
        // toMinutes() truncates, so an age of 2m59s counts as 2 and is not stale. A time in the
        // future gives a negative duration and is never stale.
        val time = Duration.between(time, ZonedDateTime.now(clock))
        return time.toMinutes() >= 3
    }

    companion object {
        /**
         * 15 × 60 × 1,000 = 900,000 ms, which is 15 minutes.
         */
        private const val SYNC_INTERVAL = 15 * 60 * 1_000L
    }
}
