/*
 * Holds a nullable text value and id, both defaulting to null.
 */
package vast.model

data class Advertiser @JvmOverloads constructor(
    var value: String? = null,
    var id: String? = null,
    override var xmlString: String? = null
) : VastElement
