/*
 * Adapts Firebase In-App Messaging to TrackingConfig2: a user id, with hyphens turned into
 * underscores, is fired as a trigger event, and withholding consent suppresses messages.
 */
package app.inappmessaging

import app.analytics.api.TrackingConfig2
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InAppMessagingTrigger @Inject constructor(
    private val firebaseInAppMessaging: FirebaseInAppMessaging
) : TrackingConfig2 {

    override fun setUserId(id: String) {
        val eventName = replaceChar(id, '-', '_')
        // Any exception from triggering is swallowed, so a failed trigger never reaches the
        // caller.
        try {
            firebaseInAppMessaging.triggerEvent(eventName)
        } catch (e: Exception) {
        }
    }

    override fun setConsent(consent: Boolean) {
        firebaseInAppMessaging.setMessagesSuppressed(!consent)
    }

    fun replaceChar(value: String, oldChar: Char, newChar: Char): String =
        value.replace(oldChar, newChar)
}
