/*
 * Keeps the SDK's process-wide state in a Kotlin object: two atomic flags guard initialization,
 * and sdkState holds the application context and config once it is set. initialize starts the ad
 * and core managers on the calling thread, then runs OblenoSDKInitializer in a coroutine on the IO
 * dispatcher. cleanup resets the managers, the state and both flags, so initialize can run again.
 */
package com.obleno.sdk

import ad.config.AfrConfig
import ad.sdk.AdSdkManager
import android.content.Context
import app.logging.Logger2
import com.obleno.sdk.init.OblenoSDKInitializer
import core.manager.CoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logs.LogSink
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad SDK's front door: the app starts it once with its [OblenoSDKConfig], points it at its ad
 * server ([setAdServer]), receives its log lines ([setLogListener]) and sets the user's consent
 * ([privacyConsent]). The ad managers (OblenoBelmeFenManager for streams) need it started.
 */
object OblenoSDK {

    /** What one initialization set up: the app context and the config it was given. */
    internal class SdkState(val context: Context, val config: OblenoSDKConfig)

    /**
     * Lets Java code reach the object as OblenoSDK.getInstance().
     */
    @JvmStatic
    val instance: OblenoSDK get() = this

    private val ready = AtomicBoolean(false)
    private val initializing = AtomicBoolean(false)
    private var sdkState: SdkState? = null
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, and the IO dispatcher
     * keeps initializer work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The user's GDPR/CCPA consent as the ad requests carry it. */
    val privacyConsent = OblenoPrivacyConsent()

    /**
     * Starts the SDK. A second call while it runs or after it is done is ignored; [callback] runs
     * on the main thread once the SDK is ready.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, config: OblenoSDKConfig, callback: (() -> Unit)? = null) {
        // compareAndSet lets only one caller through while initializing is false, and a set ready
        // flag turns away every later call until cleanup clears it.
        if (ready.get() || !initializing.compareAndSet(false, true)) return
        AdSdkManager.initialize(context)
        CoreManager.initialize(config.playerId)
        scope.launch { OblenoSDKInitializer(context.applicationContext, config, callback).initialize(this) }
    }

    @JvmStatic
    fun isInitialized(): Boolean = ready.get()

    /** The ad server (scheme, host, endpoint, companion zone) the stream ad requests go to. */
    @JvmStatic
    fun setAdServer(config: AfrConfig) {
        CoreManager.listener = config
    }

    @JvmStatic
    fun setLogListener(listener: LogSink?) {
        Logger2.setSink(listener)
    }

    @JvmStatic
    fun getInstallationId(): String? = sdkState?.config?.installationId

    /** Stops what initialize started; the next initialize starts afresh. */
    @JvmStatic
    fun cleanup() {
        CoreManager.reset()
        AdSdkManager.shutdown()
        sdkState = null
        ready.set(false)
        initializing.set(false)
    }

    /**
     * Stores the application context, not the context passed in, so an Activity given here is not
     * held.
     */
    internal fun createSdkState(sdk: OblenoSDK, context: Context, config: OblenoSDKConfig): SdkState =
        SdkState(context.applicationContext, config)

    internal fun setSdkState(state: SdkState) {
        sdkState = state
    }

    internal fun readyFlag(): AtomicBoolean = ready

    internal fun initializingFlag(): AtomicBoolean = initializing
}
