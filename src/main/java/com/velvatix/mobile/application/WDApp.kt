/*
 * Application class that brings up app-wide services on process start, in a fixed order: the
 * thread policy, super.onCreate (where Hilt fills the injected fields), night mode, the injected
 * initializers, the launch-count increment, cast setup, lifecycle callbacks and the playback
 * plugin. Every injected field is lateinit, so none of them may be read before super.onCreate has
 * run.
 */
package com.velvatix.mobile.application

import app.analytics.api.PlayerController
import app.analytics.api.SessionManager
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.cast.framework.CastContext
import com.velvatix.mobile.core.domain.usecase.IpsosInitUseCase
import com.velvatix.mobile.core.notifications.NotificationManager2
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.AppLogger as DebugLogger
import scopes.CoroutineScopeQualifier
import app.services.AppLogger
import app.services.FeatureFlags
import app.services.SessionController
import session.FavoriteStationRepository
import session.UserPreferences
import com.velvatix.mobile.utils.SyncLifecycleCallbacks

@HiltAndroidApp
class WDApp : BaseHiltApplication() {

    @Inject
    lateinit var branchService: PlayerController

    @Inject
    lateinit var notificationProvider: NotificationManager2

    @Inject
    lateinit var norrilorService: SessionManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var optimizelyInitializer: FeatureFlags

    @Inject
    lateinit var ipsosInitializer: IpsosInitUseCase

    @Inject
    lateinit var configRepository: FavoriteStationRepository

    @Inject
    lateinit var monitoringService: AppLogger

    @Inject
    @CoroutineScopeQualifier
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var syncManager: SessionController

    /**
     * The increment runs in the injected scope, so onCreate does not wait for it and it may finish
     * after onCreate returns.
     */
    fun onUserOpenApp() {
        scope.launch {
            userPreferences.incrementAppLaunchCount()
            // One-shot job: cancel the scope once the flag has been stored
            cancel()
        }
    }

    override fun onCreate() {
        // Set before super.onCreate, so the permissive policy already covers injection and every
        // startup call below.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )

        super.onCreate()
        // Forces light mode for all activities, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // These initializers run one after another on the main thread, with monitoring started
        // before the rest.
        monitoringService.initialize()
        ipsosInitializer.initializeIfEnabled()
        branchService.initialize()
        norrilorService.initialize()
        notificationProvider.initialize()
        optimizelyInitializer.initialize()
        // Reached once per process start, so the count grows by one per cold start, not per
        // activity opened.
        onUserOpenApp()
        configRepository.initialize()
        // Any exception while getting the shared cast context is logged under the CAST_DEBUG tag
        // and swallowed, so startup goes on without casting.
        try {
            val castContext =
                CastContext.getSharedInstance(this, Executors.newSingleThreadExecutor())
        } catch (e: Exception) {
            DebugLogger.debugWithTag(
                "CAST_DEBUG",
                "wdapp exception: ${e.stackTraceToString()}"
            )
        }
        // Registered once per process, and every activity's lifecycle events then reach
        // syncManager.
        registerActivityLifecycleCallbacks(SyncLifecycleCallbacks(syncManager))
        NpawPluginProvider.initialize(NpawPlugin.Builder(this, "NPAW_ACCOUNT_CODE"))
    }
}
