/*
 * Keeps one creative extension: its text value, an optional type and a map of extra attributes.
 */
package vast.model

/**
 * value defaults to empty text, and each instance gets its own new empty attribute map.
 */
data class CreativeExtension @JvmOverloads constructor(
        var value: String = "",
        var type: String? = null,
        var attributes: MutableMap<String, String> = mutableMapOf(),
        override var xmlString: String? = null
) : VastElement {
    override fun toString() = "CreativeExtension(value=$value, type=$type, attributes=$attributes, xmlString=$xmlString)"
}
