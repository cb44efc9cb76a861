package vast.model

/**
 * Defines an interactive, non-linear creative and related metadata that may be associated with the Ad,
 * for example <StaticResource>, <AdParameters>, etc.
 *
 */
data class NonLinear(

    /**
     * Static resources of the non-linear creative
     */
    var staticResources: MutableList<StaticResource>? = null,

    /**
     * IFrame resources of the non-linear creative
     */
    var iFrameResources: MutableList<String>? = null,

    /**
     * HTML resources of the non-linear creative
     */
    var htmlResources: MutableList<String>? = null,

    /**
     * Defines values for parameters that the video player can pass to the ad.
     */
    var adParameters: AdParameters? = null,

    var nonLinearClickThrough: String? = null,
    var nonLinearClickTrackingList: MutableList<ClickTracking>? = null,
    /**
     * Defines the ad ID for a nonLinear Ad
     */
    var id: String? = null,

    /**
     * The width dimension for the ad.
     */
    var width: Int? = null,

    /**
     * The height dimension for the ad.
     */
    var height: Int? = null,

    /**
     * The expanded creative’s width.
     */
    var expandedWidth: Int? = null,

    /**
     * The expanded creative’s height.
     */
    var expandedHeight: Int? = null,

    /**
     * Whether the creative is scalable.
     */
    var scalable: Boolean? = null,

    /**
     * Whether the creative must have its aspect ratio maintained when scaled.
     */
    var maintainAspectRatio: Boolean? = null,

    /**
     * The creative’s API framework.
     */
    var apiFramework: String? = null,

    /**
     * Defines the minimum suggested duration to display non-linear creative.
     */
    var minSuggestedDuration: Double? = null,

    override var xmlString: String? = null
) : VastElement
