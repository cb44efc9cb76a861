/*
 * Reacts only to urlDecorate messages by pulling the URL, advertising ID and limit-ad-tracking
 * flag from the payload. These values go to the self-declared collector's launchSend.
 */
package app.cylalix.events

import app.resources.DataCollectorManager
import app.router.MessageRouter

internal class UrlDecorateListener: MessageRouter.MessageListener {
    override fun onMessage(senderName: String, event: String, payload: Map<String, Any>) {
        if (event == "urlDecorate") {
            val url = payload["uriString"] as? String
            val advertisingID = payload["advertisingID"] as? String
            // A missing or non-Boolean flag becomes true. A missing advertisingID is passed on as
            // null.
            val isLimitAdTrackingEnabled = payload["isLimitAdTrackingEnabled"] as? Boolean ?: true

            if (url != null) {
                // Nothing is sent while the collector is null.
                DataCollectorManager.selfDeclaredCollector?.launchSend(url, advertisingID, isLimitAdTrackingEnabled)
            }
        }
    }
}
