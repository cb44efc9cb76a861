/*
 * Builds the standard headers for an ad request from global SDK state.
 */
package adrequest

import ad.sdk.AdSdkManager
import com.ad.core.adFetcher.AdRequestConnection
import resources.UserAgent

/** Headers every ad request carries. */
object RequestUtils {
    /** The user agent and, once the ad server has given one, the session id header. */
    fun defaultHeaders(): Map<String, String> {
        // A new map on each call; its insertion order puts the user agent before the session
        // header.
        val headers = LinkedHashMap<String, String>()
        // A header whose value is missing is left out rather than sent empty.
        UserAgent.userAgent?.let { headers["User-Agent"] = it }
        AdSdkManager.appSessionId?.let { headers[AdRequestConnection.XPAID_HEADER] = it }
        return headers
    }
}
