/*
 * Holds a nullable type and a text value that can never be null.
 */
package vast.model

data class Survey @JvmOverloads constructor(
    var value: String = "",
    var type: String? = null,
    override var xmlString: String? = null
) : VastElement
