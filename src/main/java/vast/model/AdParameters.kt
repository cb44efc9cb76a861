/*
 * Holds a nullable text value and an xmlEncoded flag, both defaulting to null.
 */
package vast.model

data class AdParameters @JvmOverloads constructor(
    var value: String? = null,
    var xmlEncoded: Boolean? = null,
    override var xmlString: String? = null
) : VastElement
