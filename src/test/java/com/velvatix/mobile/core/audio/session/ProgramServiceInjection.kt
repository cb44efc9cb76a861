/*
 * Builds a MediaService's collaborators by hand from the program's real listeners, updaters,
 * player and session callback, and hands each one to MediaService_MembersInjector. Dependencies
 * that the tests do not observe are filled with inert() instances. Several objects are shared on
 * purpose: one serviceScope drives the session callback, listeners and updaters; one
 * MediaItemProvider feeds both the session callback and SubscriptionUpdater; one
 * BuildMediaAnalytics and one tracking use case serve the analytics and heartbeat listeners. The
 * two data stores live under the caller's scope in files named from filePrefix. Call this before
 * the service reads any injected field.
 */
package com.velvatix.mobile.core.audio.session

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.audio.media.PackageValidator
import app.cast.CastMediaItemConverter
import app.config.ConfigRepository
import app.di2.AppModule
import app.keys.MediaLibraryVersionProvider
import app.services.AppLogger
import app.services.EventFlowSource
import app.services.FeatureFlags
import com.obleno.sdk.OblenoSDKConfig
import com.velvatix.mobile.core.audio.inert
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
import com.velvatix.mobile.core.audio.notification.SessionCommandsUpdater
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.audio.player.PlayerStateHolder
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase2
import com.velvatix.mobile.core.domain.usecase.NorrilorEventUseCase
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase
import java.io.File
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import player.di.PlayerModule
import session.LocalSource
import com.velvatix.mobile.fakes.inertTracking

/**
 * Sets the service's fields with the program's classes, as its generated MembersInjector would;
 * the tests that play through MediaService share it. [filePrefix] names the service's data stores.
 */
fun injectWithProgramClasses(
    service: MediaService,
    app: Application,
    db: MediaDatabase,
    scope: CoroutineScope,
    flags: FeatureFlags,
    playerStates: PlayerStateHolder,
    filePrefix: String = "svc",
    placeholders: ConfigRepository = inert(),
    tracking: AnalyticsTrackingUseCase = inertTracking(scope),
) {
    // A single logger instance goes to both OblenoInitializer and the service's monitoring field,
    // so anything either one logs ends up in the same place.
    val monitoring = inert<AppLogger>()
    // The service's own scope runs on Dispatchers.Default and is kept apart from the caller's
    // scope, which only backs the data stores, so the two can be cancelled independently.
    val serviceScope = PlayerModule.provideCoroutineScope(Dispatchers.Default)
    // Shared by AudioAnalyticsListener and HeartBeatAnalyticsPlayerListener, so both build their
    // events with library version "1".
    val buildAnalytics = BuildMediaAnalytics(inert(), MediaLibraryVersionProvider("1"))
    // The media source reads history and time maps from the test's database and user preferences
    // from filesDir/<filePrefix>_prefs.pb. DataStore allows only one active instance per file in a
    // process, so services that share a process need distinct prefixes.
    val provider = MediaItemProvider(
        MediaDataSourceImpl(
            object : LocalSource {
                // emptyFlow completes without emitting, so collectors of stations never receive a
                // list.
                override val stations = emptyFlow<List<app.model.LiveStation>>()
                // Every station lookup yields null, whatever the id.
                override suspend fun getLiveStation(stationId: String) = null
                // Syncing is a no-op, so no station data ever arrives from here.
                override suspend fun sync() = Unit
            },
            inert(), inert(), db.mediaHistoryDao(), inert(), db.timeMapDao(), inert(), placeholders,
            Clock.systemDefaultZone(), Dispatchers.IO,
            UserPreferencesDataSource(
                DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(app.filesDir, "${filePrefix}_prefs.pb") },
                AppModule().provideAppInfo(),
            ),
        ),
        placeholders,
    )
    // The ExoPlayer is wrapped by PlayerModule, with a cast converter built from the same
    // placeholders as the media provider.
    val player = PlayerModule.providePlayer(PlayerModule.provideExoPlayer(app), app, CastMediaItemConverter(placeholders))
    MediaService_MembersInjector.injectServiceScope(service, serviceScope)
    // This validator and the one handed to LibrarySessionCallback are separate instances built
    // from the same app.
    MediaService_MembersInjector.injectPackageValidator(service, PackageValidator(app))
    MediaService_MembersInjector.injectOblenoInitializer(service, OblenoInitializer(OblenoSDKConfig("player", "install"), monitoring))
    MediaService_MembersInjector.injectSyncManager(service, inert())
    MediaService_MembersInjector.injectCustomBitmapLoader(service, CustomBitmapLoader(app, Dispatchers.IO, scope))
    // The session callback serves browse requests through the shared provider and runs its work in
    // serviceScope.
    MediaService_MembersInjector.injectLibrarySessionCallback(
        service, LibrarySessionCallback(app, PackageValidator(app), provider, inert(), serviceScope),
    )
    // The same tracking use case reaches this listener, the error listener and the heartbeat
    // listener, so one recorder sees all of their events.
    MediaService_MembersInjector.injectAnalyticsPlayerListener(
        service, AudioAnalyticsListener(buildAnalytics, tracking, BranchEventUseCase(inert(), inert(), flags)),
    )
    // Errors are handled in serviceScope on Dispatchers.Main and reported through the shared
    // tracking use case.
    MediaService_MembersInjector.injectPlayerErrorListener(
        service, PlayerErrorListener(app, flags, inert<EventFlowSource>(), tracking, serviceScope, Dispatchers.Main),
    )
    MediaService_MembersInjector.injectMarketingPlayerListener(
        service, MediaTrackingListener(NorrilorEventUseCase(inert(), inert(), flags), ComScoreUseCase2(inert(), inert(), flags)),
    )
    MediaService_MembersInjector.injectSessionCommandsUpdater(service, SessionCommandsUpdater())
    // Uses the same provider as the session callback, so both work from one source of media items.
    MediaService_MembersInjector.injectSubscriptionUpdater(service, SubscriptionUpdater(provider, serviceScope, Dispatchers.Main))
    // Writes to the same history table that the media source reads.
    MediaService_MembersInjector.injectMediaItemTransitionListener(service, MediaItemTransitionListener(db.mediaHistoryDao(), serviceScope))
    // This updater and PositionUpdater both write to timeMapDao, on IO and Main respectively.
    MediaService_MembersInjector.injectDurationInconsistenciesUpdater(
        service, DurationInconsistenciesUpdater(db.timeMapDao(), serviceScope, Dispatchers.IO),
    )
    MediaService_MembersInjector.injectPositionUpdater(service, PositionUpdater(db.timeMapDao(), serviceScope, Dispatchers.Main))
    // The caller's PlayerStateHolder receives the playback state, which lets a test observe what
    // the player is doing.
    MediaService_MembersInjector.injectPlaybackStateListener(service, PlaybackStateListener(playerStates))
    MediaService_MembersInjector.injectHeartBeatAnalyticsPlayerListener(
        service, HeartBeatAnalyticsPlayerListener(buildAnalytics, tracking, serviceScope, Dispatchers.Main),
    )
    // The forwarding player built above becomes the service's player.
    MediaService_MembersInjector.injectReplaceableForwardingPlayer(service, player)
    // The sync preferences go to filesDir/<filePrefix>_sync.pb, a separate file from the user
    // preferences but under the same caller scope.
    MediaService_MembersInjector.injectSyncPreferencesDataSource(
        service,
        SyncPreferencesDataSource(DataStoreFactory.create(SyncPreferencesSerializer(), scope = scope) { File(app.filesDir, "${filePrefix}_sync.pb") }),
    )
    MediaService_MembersInjector.injectMonitoringService(service, monitoring)
    // Reads the same feature flags that were given to the other use cases.
    MediaService_MembersInjector.injectObleNoEnabled(service, ObleNoEnabledUseCase(flags, inert()))
}
