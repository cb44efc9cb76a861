/*
 * Resolves boolean feature flags and two string settings. It reads the live Optimizely decision
 * first, then values cached in SharedPreferences from earlier decisions, then brand defaults.
 * initialize starts a background coroutine that builds the Optimizely manager, fetches a datafile
 * through optimizelyService, makes a decision for a random user and caches its variables. An
 * update handler repeats this work whenever the datafile changes. Until the coroutine assigns
 * decision, readers see only cached or default values, and any exception during setup is logged
 * and leaves decision null.
 */
package com.zensario.tsliveen.common

import android.content.Context
import android.content.SharedPreferences
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import com.zensario.tsliveen.R
import com.wd.mobile.core.data.sharepreferences.putNonNullString
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.api.OptimizelyService
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.ext.logError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.TimeUnit

@Singleton
class FeatureConfigImpl @Inject constructor(
    val optimizelyService: OptimizelyService,
    @ApplicationContext val context: Context,
    private val brandMapper: BrandMapper,
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) : FeatureConfig {

    companion object {
        private const val SP_KEY = "FeatureFlags"
    }

    /**
     * Latest decision, written from the background coroutine and the update handler and read by
     * getFlag and both getters; it stays null until initialize succeeds.
     */
    internal var decision: OptimizelyDecision? = null

    /**
     * Keeps string values from earlier decisions so flags can be read across restarts before
     * Optimizely has finished initializing.
     */
    private var pref: SharedPreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE)

    override fun initialize() {
        val optimizelyKey = context.getString(R.string.optimiezly_brand_key)
        val sdkKey = "OPTIMIZELY_SDK_KEY_PLACEHOLDER"
        // Launched on a fresh scope tied to no lifecycle, so initialize returns at once and
        // nothing cancels this work.
        CoroutineScope(dispatcher).launch {
            try {
                val optimizely = OptimizelyManager.builder()
                    .withSDKKey(sdkKey)
                    .withDatafileDownloadInterval(15, TimeUnit.MINUTES)
                    .build(context)

                val datafile = optimizelyService.getFeatureFlags(sdkKey)

                val optimizelyClient = optimizely.initialize(context, datafile)
                if (optimizelyClient.isValid) {
                    // A new random id is created on each initialize call, so the user the flags
                    // are decided for differs from launch to launch.
                    val user = optimizelyClient.createUserContext("${UUID.randomUUID()}")!!
                    decision = user.decide(optimizelyKey)
                    logDebug("FeatureFlags", decision!!.variables.toString())
                    cacheValues(decision!!)
                    // Re-evaluate and cache the flags whenever the datafile is updated
                    optimizelyClient.addUpdateConfigNotificationHandler {
                        val updatedDecision = user.decide(optimizelyKey)
                        logDebug("FeatureFlags", updatedDecision.variables.toString())
                        cacheValues(updatedDecision)
                        decision = updatedDecision
                    }
                }
            } catch (e: Throwable) {
                logError("Error Initializing Optimizely")
            }
        }
    }

    /**
     * Reads every FeatureFlag variable as a String and stores it under the flag's value; a flag
     * whose variable yields null is skipped and keeps its previously cached entry.
     */
    internal fun cacheValues(decision: OptimizelyDecision) {
        FeatureFlag.values().forEach { flag ->
            decision.variables.getValue(
                flag.value,
                String::class.java
            )?.let {
                pref.putNonNullString(flag.value, it)
            }
        }
    }

    /**
     * Precedence is live decision, then cache, then brand default.
     */
    override fun getFlag(flag: FeatureFlag): Boolean {
        val defaultValue = brandMapper.defaultBooleanValue(flag)

        decision?.let {
            it.variables?.getValue(flag.value, Boolean::class.java)?.let { value ->
                return value
            }
        }

        // Any cached text other than "true" (ignoring case) becomes false, so a cached "yes"
        // returns false even when the default is true.
        return pref.getString(flag.value, defaultValue.toString())?.toBoolean() ?: defaultValue
    }

    /**
     * Same precedence as getFlag, but the value is read as a String and falls back to the brand's
     * default string.
     */
    override val forceUpdateDescription: String
        get() {
            val flagName = FeatureFlag.FORCE_UPDATE_DESCRIPTION
            val flagValue = flagName.value

            decision?.let {
                it.variables?.getValue(flagValue, String::class.java)?.let { value ->
                    return value
                }
            }

            val defaultValue = brandMapper.defaultStringValue(flagName)

            return pref.getString(flagValue, defaultValue) ?: defaultValue
        }

    override val minSupportVersion: String
        get() {
            val flagName = FeatureFlag.MIN_SUPPORT_VERSION
            val flagValue = flagName.value

            decision?.let {
                it.variables?.getValue(flagValue, String::class.java)?.let { value ->
                    return value
                }
            }

            val defaultValue = brandMapper.defaultStringValue(flagName)

            return pref.getString(flagValue, defaultValue) ?: defaultValue
        }
}
