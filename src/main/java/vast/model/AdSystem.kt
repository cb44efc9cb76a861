/*
 * Holds a nullable text value and version, both defaulting to null.
 */
package vast.model

data class AdSystem @JvmOverloads constructor(
    var value: String? = null,
    var version: String? = null,
    override var xmlString: String? = null
) : VastElement
