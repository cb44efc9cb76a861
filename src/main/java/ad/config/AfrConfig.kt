package ad.config

import com.obleno.core.adFetcher.OblenoAdRequest

/**
 * Target of an Obleno ad request; companionZone stays null unless a caller sets it.
 */
data class AfrConfig(
    val protocol: OblenoAdRequest.HttpProtocol,
    val server: String,
    val endpoint: String,
    val companionZone: String? = null
)
