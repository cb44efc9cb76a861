/*
 * Runs OneSignalNotificationProvider against the OneSignal SDK on Robolectric, with a preferences
 * object reporting three launches. It then reads the SDK's own state to see what the provider set:
 * the in-app message pause, the external id from login, tags, and the id cleared by logout.
 */
package com.velvatix.mobile.core.notifications

import android.app.Application
import android.content.Context
import com.onesignal.OneSignal
import com.velvatix.mobile.fakes.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Tags, triggers and the external id reach the push SDK. The SDK runs in its
 * consent-required mode without consent, so it keeps everything on the device and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneSignalNotificationProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The launch count of 3 is what the in-app message check after initialize() depends on.
     */
    private val preferences = Preferences(launches = 3)

    @Test
    fun tagsTriggersAndExternalIdReachTheSdk() {
        // Both consent flags are set before the provider is built, so the SDK is already in that
        // mode when initialize() runs.
        OneSignal.consentRequired = true
        OneSignal.consentGiven = false
        // The Unconfined scope runs the provider's coroutines on the calling thread up to their
        // first suspension, so their effects show in the next assertion.
        val provider = OneSignalNotificationProvider(context, preferences, CoroutineScope(Dispatchers.Unconfined))
        provider.initialize()
        // third launch: in-app messages are paused
        assertEquals(true, OneSignal.InAppMessages.paused)

        provider.login("cpn-1")
        // a second id is ignored while one is set
        provider.login("cpn-2")
        provider.addTag("station", "zensario")
        provider.addTrigger("screen", "home")
        // A trigger with a null value must not throw; only the tag is read back.
        provider.addTrigger("ignored", null)
        assertEquals("zensario", OneSignal.User.getTags()["station"])
        assertEquals("cpn-1", OneSignal.User.externalId)
        // No notification permission is granted in this test, so hasPushPermission() must report
        // false.
        assertFalse(provider.hasPushPermission())

        provider.logout()
        // After logout, the SDK's external id is the empty string rather than cpn-1.
        assertEquals("", OneSignal.User.externalId)
    }
}
