/*
 * Holds a nullable text value and creativeType, both defaulting to null.
 */
package vast.model

data class StaticResource @JvmOverloads constructor(
    var value: String? = null,
    var creativeType: String? = null,
    override var xmlString: String? = null
) : VastElement
