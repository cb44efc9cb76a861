/*
 * Mutable holder for a closed-caption entry's text, type, language and raw XML.
 */
package vast.model

data class ClosedCaptionFile @JvmOverloads constructor (
	var value: String? = null,
	var type: String? = null,
	var language: String? = null,
    override var xmlString: String? = null
) : VastElement
