/*
 * Mutable VastElement record holding an optional click-through string and a nullable tracking
 * list.
 */
package vast.model

data class IconClicks(
    var iconClickThrough: String? = null,
    var iconClickTrackingList: MutableList<IconClickTracking>? = null,
    override var xmlString: String? = null,
) : VastElement
