/*
 * Suspending push registration yields a subscription id, which may be null, and its status, or
 * null overall.
 */
package app.push

import com.onesignal.user.internal.subscriptions.SubscriptionStatus

interface PushRegistrar {
    suspend fun registerForPush(): RegistrationResult?
    class RegistrationResult(
        val id: String?,
        val status: SubscriptionStatus
    )
}
