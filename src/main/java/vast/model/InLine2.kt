/*
 * Holds the fields of a VAST InLine ad as mutable properties. All are nullable except impressions
 * and creatives, which default to empty lists, so callers can append to them without a null check.
 * It satisfies VastElement through the overridden xmlString property. As a data class, its equals,
 * hashCode and copy cover every constructor property, including xmlString, so two instances with
 * identical ad fields but different xmlString values compare unequal.
 */
package vast.model

data class InLine2(
        var errors: MutableList<String>? = null,
        var extensions: MutableList<VastExtension>? = null,
        var description: String? = null,
        var categories: MutableList<Category>? = null,
        var advertiser: Advertiser? = null,
        var pricing: Pricing? = null,
        var expires: Int? = null,
        var survey: Survey? = null,
        var viewableImpression: ViewableImpression? = null,
        var adVerifications: MutableList<Verification>? = null,

        var adSystem: AdSystem? = null,
        var impressions: MutableList<Impression2> = mutableListOf(),
        var creatives: MutableList<Creative2> = mutableListOf(),
        var adTitle: String? = null,
        var adServingId: String? = null,

        override var xmlString: String? = null): VastElement {

    // The element reports itself under its VAST tag name, InLine.
    override fun toString(): String =
            "InLine(errors=$errors, extensions=$extensions, description=$description, categories=$categories, " +
                    "advertiser=$advertiser, pricing=$pricing, expires=$expires, survey=$survey, " +
                    "viewableImpression=$viewableImpression, adVerifications=$adVerifications, adSystem=$adSystem, " +
                    "impressions=$impressions, creatives=$creatives, adTitle=$adTitle, adServingId=$adServingId, " +
                    "xmlString=$xmlString)"
}
