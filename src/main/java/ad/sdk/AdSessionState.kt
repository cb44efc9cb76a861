package ad.sdk

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.AdPlayer
import com.ad.core.macro.BreakPosition

/**
 * The ad session playing now, as ad requests and macros read it: its player (position,
 * capabilities, user agent), the kind of ads it plays and where the break stands in the content.
 */
class AdSessionState(
    val player: AdPlayer?,
    val adType: Ad.AdType?,
    val breakPosition: BreakPosition?
)
