/*
 * Holds a value and idRegistry that are never null; omitted arguments fall back to the companion
 * constants.
 */
package vast.model

data class UniversalAdId @JvmOverloads constructor(
    var value: String = DEFAULT_VALUE,
    var idRegistry: String = DEFAULT_ID_REGISTRY,
    override var xmlString: String? = null
) : VastElement {

    companion object {
        const val DEFAULT_VALUE = "unknown"
        const val DEFAULT_ID_REGISTRY = "unknown"
    }
}
