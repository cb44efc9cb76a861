/*
 * Holds process-wide SDK state in a singleton and ties it to the app's foreground and background
 * lifecycle. initialize stores the application context, registers activity callbacks and a process
 * lifecycle observer, creates the analytics store that UserAgent uses, and registers the companion
 * and video modules again. shutdown undoes those steps and clears the same fields. The lifecycle
 * observer sets isInForeground and UserAgent.isEnabled, then notifies every registered
 * ForegroundListener. getAppName and getAppVersion return empty strings before initialize or after
 * shutdown.
 */
package ad.sdk

import calvelor.ActivityTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ad.companion.CompanionAdHandler
import ad.module.ModuleManager
import app.ad.companion.AdCompanionOptions
import app.logging.Logger2
import app.util.PackageCompat
import app.video.AdVideoManager
import com.ad.core.macro.UrlEventDispatcher
import com.obleno.common.log.LogType
import analytics.AnalyticsRegistry
import app.analytics2.AnalyticsSink
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import resources.UserAgent

object AdSdkManager {
    var appContext: Context? = null
        private set
    var store: AnalyticsSink? = null
        private set
    var mediaState: AdSessionState? = null
    var activityRef: WeakReference<Activity>? = null
    var companionEnabled: Boolean = true
    var appSessionId: String? = null;
    private val activityCallbacks = ActivityTracker()

    @VisibleForTesting
    val lifecycleObserver = object : DefaultLifecycleObserver {
        // On start, UserAgent is enabled after listeners are notified; onStop disables it before
        // notifying them.
        override fun onStart(owner: LifecycleOwner) {
            Logger2.log(LogType.d, "AdSDK lifecycle", "Foreground")
            isInForeground = true
            listeners.forEach { it.onForegroundChanged(isInForeground) }
            UserAgent.isEnabled = true

        }

        override fun onStop(owner: LifecycleOwner) {
            Logger2.log(LogType.d, "AdSDK lifecycle", "Background")
            isInForeground = false
            UserAgent.isEnabled = false
            listeners.forEach { it.onForegroundChanged(isInForeground) }
        }
    }
    /**
     * Starts false and is changed only by the lifecycle observer.
     */
    var isInForeground = false
        private set
    @VisibleForTesting
    var listeners = CopyOnWriteArrayList<ForegroundListener>()

    interface ForegroundListener {
        fun onForegroundChanged(isForeground: Boolean)
    }

    fun addListener(listener: ForegroundListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }


    fun shutdown() {
        AdVideoManager.clearAll()
        CompanionAdHandler.clearAll()
        UrlEventDispatcher.cancelAll()
        ModuleManager.resetModules()
        store = null
        UserAgent.config = null
        appSessionId = null;
        (appContext as? Application)?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        appContext = null
        UserAgent.setContext(null)
    }

    fun getAppName(): String {
        val ctx = appContext ?: return ""
        val ai = ctx.applicationInfo
        val result = ai.labelRes
        // A labelRes of 0 means there is no string resource, so the raw nonLocalizedLabel is used
        // instead.
        return if (result == 0) ai.nonLocalizedLabel.toString() else ctx.getString(result)
    }

    fun getAppVersion(): String {
        val ctx = appContext ?: return ""
        var result: String? = null
        try {
            result = PackageCompat.getPackageInfoCompat(
                ctx.packageManager, ctx.packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and the method returns an empty version.
            e.printStackTrace()
        }
        return result ?: ""
    }


    fun initialize(context: Context) {
        appContext = context.applicationContext
        UserAgent.setContext(context)
        (appContext as? Application)?.registerActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Seeds UserAgent with the last known foreground state.
        UserAgent.isEnabled = isInForeground
        store = AnalyticsRegistry()
        UserAgent.config = store
        // Re-register the modules from scratch
        ModuleManager.clearModules()
        ModuleManager.addModule(CompanionAdHandler)
        ModuleManager.addModule(AdVideoManager)
    }

    fun applyCompanionOptions(adCompanionOptions: AdCompanionOptions) {
        CompanionAdHandler.controller.duration = adCompanionOptions
        // Only optimizeCompanionDisplay is copied into companionEnabled; the controller receives
        // the whole options object.
        companionEnabled = adCompanionOptions.optimizeCompanionDisplay
    }
}
