/*
 * Takes value before authority, the reverse of BlockedAdCategories, so positional calls differ.
 */
package vast.model

data class Category @JvmOverloads constructor(var value: String? = null, var authority: String? = null, override var xmlString: String? = null) :
    VastElement
