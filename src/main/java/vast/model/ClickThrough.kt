/*
 * Holds an id and value with VastElement's xmlString; every field defaults to null.
 */
package vast.model

data class ClickThrough @JvmOverloads constructor(
    var id: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : VastElement
