/*
 * Mutable data holder that groups a wrapper's ad system, pricing, tag URI, impressions, creatives
 * and other nested elements into one VastElement. Every property has a default, so @JvmOverloads
 * gives Java callers constructors that omit trailing arguments.
 */
package vast.model

/**
 * The three Boolean flags are nullable, so null stays distinct from their defaults of true, false
 * and null.
 */
data class Wrapper @JvmOverloads constructor(
        var adSystem: AdSystem? = null,
        var pricing: Pricing? = null,
        var viewableImpression: ViewableImpression? = null,
        var vastAdTagUri: String = "",
        var impressions: MutableList<Impression2>? = null,
        var errors: MutableList<String>? = null,
        var adVerifications: MutableList<Verification>? = null,
        var creatives: MutableList<Creative2>? = null,
        var extensions: MutableList<VastExtension>? = null,
        var blockedAdCategories: MutableList<BlockedAdCategories>? = null,
        var followAdditionalWrappers: Boolean? = true,
        var allowMultipleAds: Boolean? = false,
        var fallbackOnNoAd: Boolean? = null,
        override var xmlString: String? = null
) : VastElement
