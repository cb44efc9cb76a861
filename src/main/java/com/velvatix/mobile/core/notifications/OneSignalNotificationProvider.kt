/*
 * Wraps the OneSignal SDK behind NotificationManager2, passing tags, triggers, login and push
 * opt-in straight to OneSignal's static objects. initialize has to run before the other calls. It
 * sets up the SDK, points the SDK's API URL at the app host and disables location sharing. It then
 * pauses in-app messages on the third launch and opts out when notifications are blocked or not
 * opted in. Clicks reach the caller through ClickListener, which converts each notification to
 * Notification2.
 */
package com.velvatix.mobile.core.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.velvatix.mobile.core.network.ApiHost
import com.onesignal.OneSignal
import com.onesignal.core.internal.config.ConfigModelStore
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import dagger.hilt.android.qualifiers.ApplicationContext
import scopes.CoroutineScopeQualifier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.notification2.Notification2
import session.UserPreferences

@Singleton
internal class OneSignalNotificationProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userPreferences: UserPreferences,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope
) : NotificationManager2 {

    override fun addTag(
        key: String,
        data: String
    ) {
        OneSignal.User.addTag(key, data)
    }

    /**
     * Reports whether the system allows notifications for the app, not whether the SDK was set up.
     */
    override fun isInitialized(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun setNotificationHandler(block: (Notification2) -> Unit) {
        // Each call adds another listener without removing earlier ones, so a click runs every
        // registered block.
        OneSignal.Notifications.addClickListener(ClickListener(block) )
    }

    override fun setPushEnabled(enabled: Boolean) {
        if (enabled) {
            OneSignal.User.pushSubscription.optIn()
        } else {
            OneSignal.User.pushSubscription.optOut()
        }
    }

    override fun addTrigger(key: String, value: String?) {
        // A null value adds no trigger and leaves any existing trigger with that key unchanged.
        value?.let { OneSignal.InAppMessages.addTrigger(key, it) }
    }

    override fun login(id: String) {
        // Logs in only when no external id is set yet, so a call with a different id is ignored
        // until logout clears it.
        if (id.isNotEmpty() && OneSignal.User.externalId.isEmpty()) {
            OneSignal.login(id)
        }
    }
    override fun hasPushPermission(): Boolean = OneSignal.User.pushSubscription.optedIn


    override fun initialize() {
        OneSignal.initWithContext(context, "YOUR_ONESIGNAL_APP_ID")
        // The SDK's calls go to the app's API host (this machine), not the vendor's servers; its
        // first call leaves on a worker after initWithContext returns.
        OneSignal.services.getService(ConfigModelStore::class.java).model.apiUrl = ApiHost.baseUrl + "onesignal/"
        OneSignal.Location.isShared = false

        // Runs asynchronously, so the pause may take effect after initialize returns, and only the
        // first emitted preferences value is checked.
        externalScope.launch {
            val state = userPreferences.observeUserData().first()
            // In-app messages are paused on the third app launch
            if (state.appLaunches == 3) {
                OneSignal.InAppMessages.paused = true
            }
        }

        // Stay opted out unless notifications are enabled and the user has opted in
        if (!isInitialized() || !hasPushPermission()) {
            OneSignal.User.pushSubscription.optOut()
        }
    }

    override fun logout() {
        OneSignal.logout()
    }

    class ClickListener(
        private val block: (Notification2) -> Unit
    ): INotificationClickListener {
        override fun onClick(event: INotificationClickEvent) {
            // Wraps the clicked notification before handing it to the registered block.
            block.invoke(event.notification.toNotificationModel())
        }
    }

}
