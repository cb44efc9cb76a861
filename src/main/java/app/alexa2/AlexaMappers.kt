/*
 * Converts Alexa network DTOs into app models: the link-status string becomes an enum, and the two
 * URLs are copied into AlexaUrls.
 */
package app.alexa2

import app.alexa.AlexaUrls
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.network.model.alexa.AccountLinkingStatusDto
import com.velvatix.mobile.core.network.model.alexa.AppUrlsDto

internal fun AccountLinkingStatusDto.toAlexaLinkStatus(): AlexaLinkStatus {
    // Matching is exact and case-sensitive, so any other value, such as "linked", gives UNKNOWN.
    return when {
        linkStatus == "LINKED" -> AlexaLinkStatus.LINKED
        linkStatus == "NOT_LINKED" -> AlexaLinkStatus.NOT_LINKED
        else -> AlexaLinkStatus.UNKNOWN
    }
}

internal fun AppUrlsDto.toAppUrls(): AlexaUrls {
    return AlexaUrls(
        alexaUrl = alexaUrl,
        lwaUrl = lwaUrl,
    )
}
