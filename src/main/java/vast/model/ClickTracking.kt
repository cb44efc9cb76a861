/*
 * Takes value before id, the reverse of ClickThrough, so positional calls differ.
 */
package vast.model

data class ClickTracking @JvmOverloads constructor(
    var value: String? = null,
    var id: String? = null,
    override var xmlString: String? = null
) : VastElement
