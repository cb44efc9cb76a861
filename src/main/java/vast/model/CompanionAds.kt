package vast.model

/**
 * CompanionAds element for VAST spec
 */

data class CompanionAds @JvmOverloads constructor(
    var required: String? = null,

    var companionList: MutableList<CompanionVast>? = null,

    override var xmlString: String? = null) : VastElement
