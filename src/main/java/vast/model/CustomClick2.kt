/*
 * Mutable data holder for a click value, an optional id and xmlString, typed as a VastElement.
 */
package vast.model

data class CustomClick2 @JvmOverloads constructor(
        var value: String = "",
        var id: String? = null,
        override var xmlString: String? = null
) : VastElement
