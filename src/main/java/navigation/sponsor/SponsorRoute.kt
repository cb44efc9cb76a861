package navigation.sponsor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every SponsorRoute equals every other one, regardless of identity; the SerialName keeps the route string.
 */
@Serializable
@SerialName("com.velvatix.mobile.feature.sponsor.SponsorRoute")
data object SponsorRoute
