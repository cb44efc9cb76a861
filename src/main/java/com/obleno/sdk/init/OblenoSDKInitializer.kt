package com.obleno.sdk.init

import android.content.Context
import cyroza.AdConfig
import cyroza.CylalixConfigStore
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import core.manager.CoreManager
import app.resources.DataCollectorManager
import app.res.InteractivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.analytics.plugin.MercuryAnalyticsPluginProvider
import ad.module.Enableable
import ad.module.ModuleLifecycleManager
import resources.UserAgent
import ad.sdk.AdSdkManager
import app.core.SessionManager
import mirenor.MireNorProxy
import zc.manager.ZcManager

/**
 * One full SDK initialization pass.
 *
 * [initialize] registers the sub-modules, stores the SDK state built from
 * [config], reports the initialization to analytics, fetches the
 * installation's ZC config, configures the modules from it and applies the
 * CYLALIX, session lifetime and User-Agent settings.
 */
internal class OblenoSDKInitializer(
    private val context: Context,
    private val config: OblenoSDKConfig,
    private val callback: (() -> Unit)?,
) {
    /** Runs the full initialization pass, invoking [callback] (on the main dispatcher) when done. */
    suspend fun initialize(scope: CoroutineScope) {
        // Registration must come before configureModules below, which resolves each registered
        // module's config through ModuleConfigResolver.
        ModuleLifecycleManager.registerModule(InteractivityManager)
        ModuleLifecycleManager.registerModule(DataCollectorManager)
        ModuleLifecycleManager.registerModule(CylalixConfigStore.instance)
        // Mercury is registered only when its delegate is available.
        val mercury = MercuryAnalyticsPluginProvider
        if (mercury.isDelegateAvailable()) {
            ModuleLifecycleManager.registerModule(mercury)
        }
        // Same for Topics.
        val topics = MireNorProxy
        if (topics.isDelegateAvailable()) {
            ModuleLifecycleManager.registerModule(topics)
        }

        // Launched in scope so the pass does not wait for the advertising info.
        scope.launch { CachedAdIdLoader().load() }

        val state = OblenoSDK.createSdkState(OblenoSDK.instance, context, config)
        // The state is stored before the installation id is read for analytics and the ZC refresh.
        OblenoSDK.setSdkState(state)

        // Report the initialization to analytics when an installation id is set.
        val installationId = OblenoSDK.getInstallationId()
        if (installationId != null) {
            // No event is sent when the store is null.
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    "sdk-initialize",
                    "LIFECYCLE",
                    AnalyticsCollector.Level.INFO,
                    mapOf("installationId" to installationId),
                )
            )
        }

        // A failed refresh only logs a warning. Initialization continues with the current config.
        val zcResult = ZcManager.refreshInstallation(OblenoSDK.getInstallationId())
        if (!zcResult) {
            Logger2.log(
                LogType.w,
                "OblenoSDK",
                """Unable to get the zc config file for the installationId "${OblenoSDK.getInstallationId()}". The default values will be used.""",
            )
        }

        ModuleLifecycleManager.configureModules(ModuleConfigResolver.instance)

        // The "cylalix" module config from ZC, or the module's default when ZC
        // has none, decides whether the CYLALIX values are set.
        val cylalixConfig = (ZcManager.currentConfig.modules["cylalix"] as? Enableable)
            ?: CylalixConfigStore.instance.default
        // The status and User-Agent values are left untouched when the CYLALIX module is disabled.
        if (cylalixConfig.enabled) {
            CoreManager.status = "7,501"
            CoreManager.userAgent = "Obleno/" + AdConfig.instance.getVersion()
        }

        // Apply the session lifetime from the ZC config.
        val settings = ZcManager.currentConfig.settings
        // Skipped when ZC gives no lifetime. Otherwise the value is widened to Double, so 1800
        // becomes 1800.0.
        settings.sessionLifetime?.let { SessionManager.setSessionLifetime(it.toDouble()) }

        // Apply the User-Agent mode from ZC settings
        val extraAppInfo = if (settings.userAgentMode == "webWithAppInfo") {
            val appMgr = AdSdkManager
            appMgr.getAppName() + "/" + appMgr.getAppVersion()
        } else null
        // Only the "webWithAppInfo" mode gets extra info, formatted as "name/version", for example
        // "MyApp/2.1". Every other mode passes null.
        UserAgent.applyUserAgentMode(settings.userAgentMode, extraAppInfo)

        // Ready is set before the callback runs, so the callback sees an initialized SDK.
        OblenoSDK.readyFlag().set(true)

        callback?.let { cb ->
            withContext(Dispatchers.Main) {
                CallbackInvoker(cb).invoke()
            }
        }
        // Cleared last, after the callback returns, so the ready and initializing flags are both
        // true while the callback runs.
        OblenoSDK.initializingFlag().set(false)
    }
}
