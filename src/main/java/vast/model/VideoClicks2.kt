/*
 * Groups a video's click-through target with its click-tracking and custom-click lists, and each
 * of these may be null.
 */
package vast.model

data class VideoClicks2 @JvmOverloads constructor(
        var clickThrough: ClickThrough? = null,
        var clickTrackingList: MutableList<ClickTracking>? = null,
        var customClicks: MutableList<CustomClick2>? = null,
        override var xmlString: String? = null
) : VastElement {
    /**
     * Labels the output VideoClicks, leaving the 2 out of the class name.
     */
    override fun toString() = "VideoClicks(clickThrough=$clickThrough, clickTrackingList=$clickTrackingList, customClicks=$customClicks, xmlString=$xmlString)"
}
