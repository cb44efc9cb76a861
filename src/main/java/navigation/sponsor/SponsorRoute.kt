package navigation.sponsor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.sponsor.SponsorRoute")
data object SponsorRoute
