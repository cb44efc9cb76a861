/*
 * Sets up OneSignal push at startup. Location sharing, logging, context init and app id run
 * synchronously in that order. The rest runs in an application-scope coroutine on the first stored
 * user data: it links the CPN, acts on the launch count, enables or disables push from device
 * state, and installs a link handler when subscribed.
 */
package com.zensario.tsliveen.di.sdk

import android.content.Context
import android.content.Intent
import com.onesignal.OneSignal
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.web.WDWebActivity
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.toUri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OneSignalInitializer @Inject constructor(
        @ApplicationContext private val context: Context,
        private val userPreferencesRepository: UserPreferencesRepository,
        @ApplicationScope private val externalScope: CoroutineScope,
) : Initializer {
    override fun initialize() {
        OneSignal.setLocationShared(false)
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(context)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        externalScope.launch {
            val userData = userPreferencesRepository.getUserData().first()

            // The CPN is linked only when it is non-empty and device state reports a non-empty user
            // id. Null device state skips linking.
            if (userData.userCpn.isNotEmpty())
                OneSignal.getDeviceState()?.userId?.let {
                    if (it.isNotEmpty()) OneSignal.setExternalUserId(userData.userCpn)
                }

            // This matches exactly the third launch, not later ones.
            if (userData.appLaunches == 3) {
                OneSignal.pauseTaldeZo(true)
            }

            // Each check reads device state afresh. A null state makes both values false, so
            // isSubscribed is false and push is disabled.
            val isPushEnabled = OneSignal.getDeviceState()?.isPushDisabled == false
            val isSubscribed = OneSignal.getDeviceState()?.areNotificationsEnabled() == true && isPushEnabled

            OneSignal.disablePush(!isSubscribed)
            if (isSubscribed) {
                OneSignal.setNotificationOpenedHandler { result ->
                    val url = result.notification.launchURL.toUri()
                    // Only launch URLs whose host equals brand_domain open WDWebActivity. Other
                    // notifications get no handling here.
                    if (url.host == context.resources.getString(R.string.brand_domain)) {
                        val intent = Intent(context, WDWebActivity::class.java)
                        intent.putExtra("web_url", result.notification.launchURL)
                        // A new task is needed to start an activity from the application context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)

                    }
                }
            }
        }
    }
}
