/*
 * The serializable route to the web activity, carrying the URL to open and an optional cookie
 * under fixed serial names.
 */
package feature.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.feature.web_activity.WebActivityRoute")
data class WebActivityRoute(
    @SerialName("web_url") val webUrl: String,
    @SerialName("web_cookie") val cookie: String? = null,
) : NavigationDestination
