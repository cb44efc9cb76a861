/*
 * Mutable VastElement record; only value is non-null, starting as an empty string.
 */
package vast.model

data class ExecutableResource(
    var apiFramework: String? = null,
    var type: String? = null,
    var value: String = "",
    override var xmlString: String? = null,
) : VastElement
