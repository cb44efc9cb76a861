/*
 * Holds process-wide player state. initialize stores the player id, adds the shared event listener
 * to ZcManager and, when the SDK application context exists, creates or reuses a connectivity
 * tracker and registers its network monitor. reset undoes these steps and restores the
 * not-applicable consent. Ad settings come from the tracker's current connection, so they are null
 * before initialize and after reset.
 */
package core.manager

import androidx.annotation.VisibleForTesting
import ad.config.AfrConfig
import ad.sdk.AdSdkManager
import ad.settings.AdSettings
import app.action.ZCManagerListener
import app.connectivity.ConnectivityTracker
import app.logging.Logger2
import com.obleno.core.privacy.GDPRConsent
import consent.CCPAConfig
import zc.manager.ZcManager

object CoreManager {

    var initialized: Boolean = false

    var config: CCPAConfig = CCPAConfig()
    var playerId: String? = null
        private set
    @VisibleForTesting
    internal var playerSession: ConnectivityTracker? = null
    var userAgent: String = "unknown/0"
    var gdprConsent: GDPRConsent = GDPRConsent.NOT_APPLICABLE
    var configId: String? = null
    private val eventTracker: ZCManagerListener = ZCManagerListener()
    var listener: AfrConfig? = null
    var status = "-1"

    fun reset() {
        gdprConsent = GDPRConsent.NOT_APPLICABLE

        playerId = null
        ZcManager.removeListener(eventTracker)
        ZcManager.reset()
        // Both monitors are stopped before the tracker reference is cleared, because the next
        // initialize builds a fresh tracker once this one is null.
        playerSession?.let {
            it.telephonyMonitor.stop()
            it.networkMonitor.unregister()
        }
        playerSession = null
    }

    val adSettings: AdSettings?
        get() = playerSession?.getCurrentConnection()

    fun initialize(playerId: String) {
        this.playerId = playerId
        ZcManager.addListener(eventTracker)

        AdSdkManager.appContext?.let { context ->
            playerSession = playerSession ?: ConnectivityTracker(context)
            playerSession?.networkMonitor?.register()
        } ?: Logger2.logCritical ("Context required when initializing OblenoCoreManager ! Have you initialized the SDK ?")
    }
}
