/*
 * Supplies feature flag values, preferring the latest remote decision and otherwise falling back
 * to DefaultFlagsValuesProvider. initialize builds an Optimizely manager in a background
 * coroutine, loads the datafile through OptimizelyService, decides the flags for one user context
 * and keeps the decision in projectConfig. Each decision is also saved as SharedPreferences
 * overrides. Until initialize finishes, or if it fails, readers still see values saved on an
 * earlier run.
 */
package com.velvatix.mobile.core.feature_flags

import android.content.Context
import app.logging2.AppLogger
import app.services.FeatureFlags
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.shared.DatafileConfig
import com.velvatix.mobile.core.network.ApiHost
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatchers.DispatcherQualifier
import java.util.UUID
import java.util.concurrent.TimeUnit

@Singleton
class FeatureConfigProviderImpl @Inject constructor(
    private val optimizelyService: OptimizelyService,
    @ApplicationContext private val context: Context,
    private val defaultFlagsValuesProvider: DefaultFlagsValuesProvider,
    @DispatcherQualifier(VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher,
) : FeatureFlags {

    /**
     * Null until initialize gets a valid client; it is replaced on every config update.
     */
    private var projectConfig: OptimizelyDecision? = null

    /**
     * Uses the boolean variable from the decision when present. Otherwise it reads the saved
     * override or resource default, which throws for flags with no boolean default.
     */
    override fun isEnabled(flag: FeatureFlag): Boolean {
        return projectConfig?.variables?.getValue(flag.value, Boolean::class.java)
            ?: defaultFlagsValuesProvider.getBooleanFlag(flag)
    }

    /**
     * Returns the MIN_SUPPORT_VERSION flag value, from the decision or else from local storage.
     */
    override fun getSourceName(): String {
        return projectConfig?.variables?.getValue(FeatureFlag.MIN_SUPPORT_VERSION.value, String::class.java) ?: defaultFlagsValuesProvider.getStringFlag(FeatureFlag.MIN_SUPPORT_VERSION)
    }

    /**
     * Returns the FORCE_UPDATE_DESCRIPTION flag value, resolved the same way.
     */
    override fun getVersion(): String {
        return projectConfig?.variables?.getValue(FeatureFlag.FORCE_UPDATE_DESCRIPTION.value, String::class.java) ?: defaultFlagsValuesProvider.getStringFlag(FeatureFlag.FORCE_UPDATE_DESCRIPTION)
    }

    private fun updateLocalFlags(decision: OptimizelyDecision) {
        // Copies each flag that the decision carries as a string; flags it lacks keep any override
        // saved before.
        FeatureFlag.values().forEach { flag ->
            val value = decision.variables.getValue(flag.value, String::class.java)
            if (value != null) {
                defaultFlagsValuesProvider.saveFlagOverride(flag, value)
            }
        }
    }

    override fun initialize() {
        // Nothing cancels this new scope. The call returns at once and the work runs on the IO
        // dispatcher.
        CoroutineScope(dispatcher).launch {
            val sdkKey = "YOUR_OPTIMIZELY_SDK_KEY"
            val brandKey = "talk_mobile_android"
            try {
                val optimizely: OptimizelyManager = OptimizelyManager
                    .builder()
                    .withSDKKey(sdkKey)
                    // Datafile downloads go to the app's API host (this machine), not the vendor CDN.
                    .withDatafileConfig(DatafileConfig(null, sdkKey, ApiHost.baseUrl.trimEnd('/')))
                    .withDatafileDownloadInterval(15, TimeUnit.MINUTES)
                    .build(context)
                val optimizelyDataFile = optimizelyService.getFeatureFlags(sdkKey)
                val optimizelyClient: OptimizelyClient = optimizely.initialize(
                    context, optimizelyDataFile
                )
                if (optimizelyClient.isValid) {
                    // A fresh random user ID is made on each initialize. A null user context
                    // throws here and ends in the catch below.
                    val client = optimizelyClient.createUserContext(UUID.randomUUID().toString())!!

                    val decision = client.decide(brandKey)
                    projectConfig = decision
                    AppLogger.instance.debugWithTag("FeatureFlags", decision.variables.toString())

                    // Write to local SharedPreferences
                    updateLocalFlags(decision)
                    // On each datafile refresh, the same user context is decided again, and both
                    // the saved overrides and projectConfig are updated.
                    optimizelyClient.addUpdateConfigNotificationHandler { op ->
                        val listenerDecision = client.decide(brandKey)
                        AppLogger.instance.debugWithTag(
                            "FeatureFlags", listenerDecision.variables.toString()
                        )
                        updateLocalFlags(listenerDecision)
                        projectConfig = listenerDecision
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including the datafile fetch, is only logged, and flags keep coming
                // from projectConfig or local values.
                AppLogger.instance.errorWithTag("FeatureConfigProvider", "Error Initializing Optimizely")
            }
        }
    }
}
