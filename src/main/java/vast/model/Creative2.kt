/*
 * Holds one VAST creative: its identifiers, sequence, API framework, extensions, and at most one
 * linear, one non-linear and one companion part, all optional.
 */
package vast.model

data class Creative2 @JvmOverloads constructor(
        var creativeId: String? = null,
        var adId: String? = null,
        var sequence: Int? = null,
        var apiFramework: String? = null,
        var universalAdId: UniversalAdId? = null,
        var creativeExtensions: MutableList<CreativeExtension>? = null,
        var linear: Linear2? = null,
        var nonLinearAds: NonLinearAds? = null,
        var companionAds: CompanionAds? = null,
        override var xmlString: String? = null
) : VastElement {
    /**
     * Prints the label Creative, without the 2, followed by every constructor field.
     */
    override fun toString() = "Creative(creativeId=$creativeId, adId=$adId, sequence=$sequence, apiFramework=$apiFramework, universalAdId=$universalAdId, creativeExtensions=$creativeExtensions, linear=$linear, nonLinearAds=$nonLinearAds, companionAds=$companionAds, xmlString=$xmlString)"
}
