/*
 * Mutable holder for one extension's attributes, verification list and raw XML.
 */
package vast.model

data class VastExtension @JvmOverloads constructor (
	var type: String? = null,
	var value: String = "",
	var adVerifications: MutableList<Verification?>? = null,
	var adContext: String? = null,
	var position: String? = null,
	var companionZoneId: String? = null,
	override var xmlString: String? = null
) : VastElement
