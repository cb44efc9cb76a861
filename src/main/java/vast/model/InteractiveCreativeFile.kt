/*
 * Mutable holder for an interactive creative file's attributes, each nullable and defaulting to
 * null.
 */
package vast.model

data class InteractiveCreativeFile(
        var value: String? = null,
        var type: String? = null,
        var apiFramework: String? = null,
        var variableDuration: Boolean? = null,
        override var xmlString: String? = null): VastElement
