package vast.model

/**
 * CompanionAds element for VAST spec
 */

data class CompanionAds @JvmOverloads constructor(
    var required: String? = null,

    var companionList: List<CompanionVast>? = null,

    override var xmlString: String? = null) : VastElement
