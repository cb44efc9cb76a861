/*
 * Holds an authority and value, plus the xmlString that VastElement requires.
 */
package vast.model

data class BlockedAdCategories @JvmOverloads constructor(
    var authority: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) :
    VastElement
