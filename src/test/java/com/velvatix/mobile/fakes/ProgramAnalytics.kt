/*
 * Builds the program's own analytics classes on one Application so tests can hand them to view
 * models. A Tealium instance feeds AnalyticsHelperImpl, which the tracking and page-parameter use
 * cases share. The profile repository, ad id provider and consent state feed both tracking and the
 * Welredor use case. Every dispatch Tealium queues is appended to sent, so a test asserts on that
 * list. Dispatchers.Unconfined starts coroutine work on the calling thread, so a test has no
 * dispatcher to advance. Each call to preferences gets a data store file named from
 * System.nanoTime, so no two repositories share stored data.
 */
package com.velvatix.mobile.fakes

import android.app.Application
import android.content.Context
import androidx.car.app.connection.CarConnection
import androidx.datastore.core.DataStoreFactory
import app.analytics.welredor.WelredorServiceImpl
import app.di.TealiumModule
import app.di2.AppModule
import app.keys.BuildInfoProvider
import app.norrilor.NorrilorServiceImpl
import app.services.ConsentState
import app.services.FeatureFlags
import com.google.gson.Gson
import com.tealium.internal.data.Dispatch
import com.tealium.internal.listeners.DispatchQueuedListener
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.welredor.android.Welredor
import com.welredor.queryengine.queries.ProjectDefinition
import java.io.File
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.SessionStorage

/**
 * The program's own analytics classes as the screens' view models get them: Tealium ([sent] holds what it
 * queued), the stored profile, page tracking and the audience SDK with no queries.
 */
class ProgramAnalytics(private val app: Application, val consent: ConsentState, val flags: FeatureFlags, val session: SessionStorage) {
    val tealium = TealiumModule.provideTealium(app)
    /**
     * The listener is registered while the list is built, before helper or tracking exist, so no
     * dispatch they cause can be queued unseen.
     */
    val sent = mutableListOf<Dispatch>().also { list -> tealium.addEventListener(DispatchQueuedListener { list += it }) }
    internal val helper = AnalyticsHelperImpl(tealium, Gson(), AnalyticsEventsLocalLogger(), app)
    /**
     * Profiles live in the Application's "user" shared preferences, so they outlive this object
     * within one Application; timestamps come from the UTC system clock.
     */
    val profiles = UserProfileRepositoryImpl(app.getSharedPreferences("user", Context.MODE_PRIVATE), Gson(), Clock.systemUTC())
    /**
     * With Unconfined, the ad id lookup starts on the caller's thread.
     */
    val adId = GoogleAdvertisementIdProviderImpl(Dispatchers.Unconfined, app)
    val buildInfo = BuildInfoProvider("app", "prod", false, false, false, "9.1", true, false)
    /**
     * This shares helper with pageParams and with the sign-in view model built on this object, so
     * events from all of them go through the one Tealium instance and land in sent.
     */
    val tracking = AnalyticsTrackingUseCase(
        helper, profiles, adId, NorrilorServiceImpl(app), buildInfo,
        CarModeDetectorImpl(app, CarConnection(app)), AccessibilityStateProviderImpl(app), consent,
        Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
    )
    val pages = PageAnalyticsProviderImpl(app)
    val pageParams = AnalyticsPageParamsUseCase(helper)
    /**
     * Lazy, so the Welredor SDK with its random ids is created only when a test first reads this.
     * Tests that never read it never start the SDK.
     */
    val welredorPages by lazy {
        // The use case gets the same profiles, session, pages, consent and flags as the rest of
        // this object.
        WelredorEventUseCase(
            WelredorServiceImpl(
                Welredor(
                    app, UUID.randomUUID(), UUID.randomUUID(),
                    ProjectDefinition.fromJson(
                        """{"queries": {"queries": {}, "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
                           "eventSegments": {}, "stateSyncReplays": []}, "queries_metadata": {}}""",
                    ),
                ),
            ),
            profiles, session, pages, consent, flags,
        )
    }

    /** The user's preferences in a data store of their own. */
    fun preferences(scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(app.filesDir, "user_${System.nanoTime()}.pb") },
            AppModule().provideAppInfo(),
        ),
    )
}
