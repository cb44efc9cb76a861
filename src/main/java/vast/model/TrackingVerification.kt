/*
 * Holds a nullable event name and value, both defaulting to null.
 */
package vast.model

data class TrackingVerification @JvmOverloads constructor(
    var event: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : VastElement
