/*
 * Builds a PlayerBrightcoveViewModel from the program's real analytics, profile, network and
 * preference classes, wired together by hand. The constructor fixes what every built view model
 * shares: one IO coroutine scope for preference storage, and single consent, flag and
 * credential-store objects. Each viewModel() call creates fresh analytics helpers, a fresh
 * Welredor instance and its own preference file. adId, pages and consent are passed to both the
 * use cases and the view model, so all of them read the same instances.
 */
package com.velvatix.mobile.ui.brightcove

import android.app.Application
import android.content.Context
import androidx.car.app.connection.CarConnection
import androidx.datastore.core.DataStoreFactory
import app.analytics.welredor.WelredorServiceImpl
import app.di.TealiumModule
import app.di2.AppModule
import app.keys.BuildInfoProvider
import app.norrilor.NorrilorServiceImpl
import app.simplestream.di.BrightcoveNetworkModule
import com.google.gson.Gson
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepositoryImpl
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.network.AndroidNetworkObserver
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.fakes.Consent
import com.velvatix.mobile.fakes.CredentialStore
import com.velvatix.mobile.fakes.Flags
import com.welredor.android.Welredor
import com.welredor.queryengine.queries.ProjectDefinition
import java.io.File
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The live-video view model on the app's own classes, its services under [com.velvatix.mobile.core.network.ApiHost]. */
class LiveVideoViewModels(private val app: Application) {
    /**
     * The DataStores of every built view model run in this scope. With SupervisorJob, one failing
     * child does not cancel the others. Dispatchers.IO keeps file reads and writes off the
     * caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * These three objects are created once per LiveVideoViewModels and passed into every view
     * model it builds. Any state they hold is therefore shared between those view models.
     */
    private val consent = Consent()
    private val flags = Flags()
    private val signedOut = CredentialStore()

    fun viewModel(): PlayerBrightcoveViewModel {
        val helper = AnalyticsHelperImpl(TealiumModule.provideTealium(app), Gson(), AnalyticsEventsLocalLogger(), app)
        val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
        val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
        val pages = PageAnalyticsProviderImpl(app)
        // Two random UUIDs and a project definition whose queries, lookups, segments, replays and
        // metadata are all empty. Every call gets a separate Welredor instance.
        val welredor = Welredor(
            app, UUID.randomUUID(), UUID.randomUUID(),
            ProjectDefinition.fromJson(
                """{"queries": {"queries": {}, "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
                   "eventSegments": {}, "stateSyncReplays": []}, "queries_metadata": {}}""",
            ),
        )
        // nanoTime gives each call its own directory, so each DataStore gets its own user.pb.
        // DataStore allows only one active instance per file in a process. Two view models sharing
        // a file would make the second one fail when it touches the data.
        val dir = File(app.filesDir, "live_${System.nanoTime()}").apply { mkdirs() }
        // adId and pages are passed both into the use cases and straight to the view model, as is
        // consent. This way the view model and its use cases observe one set of objects instead of
        // copies that could diverge.
        return PlayerBrightcoveViewModel(
            AnalyticsTrackingUseCase(
                helper, profiles, adId, NorrilorServiceImpl(app),
                BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false),
                CarModeDetectorImpl(app, CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
                Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
            ),
            WelredorEventUseCase(WelredorServiceImpl(welredor), profiles, signedOut, pages, consent, flags),
            BrightcoveMediaTracker(),
            AnalyticsPageParamsUseCase(helper),
            NetworkBackoffUseCase(AndroidNetworkObserver(app, Dispatchers.Unconfined)),
            SimpleStreamRepositoryImpl(BrightcoveNetworkModule.provideStreamService(), BrightcoveNetworkModule.provideAnalyticsService()),
            consent,
            UserPreferencesRepositoryImpl(
                UserPreferencesDataSource(
                    DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(dir, "user.pb") },
                    AppModule().provideAppInfo(),
                ),
            ),
            adId,
            flags,
            pages,
        )
    }
}
