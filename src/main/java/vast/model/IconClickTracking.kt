/*
 * Mutable VastElement record; value and id start as empty strings rather than null.
 */
package vast.model

data class IconClickTracking(
    var value: String? = "",
    var id: String? = "",
    override var xmlString: String? = null,
) : VastElement
