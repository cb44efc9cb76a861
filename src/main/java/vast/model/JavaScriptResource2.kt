/*
 * Mutable holder for a JavaScript resource's framework, browser-optional flag, script text and raw
 * XML.
 */
package vast.model

data class JavaScriptResource2 @JvmOverloads constructor(
        var apiFramework: String? = null,
        var browserOptional: Boolean? = null,
        var value: String = "",
        override var xmlString: String? = null): VastElement {
    /**
     * Overrides the generated toString and prints the name without its suffix.
     */
    override fun toString(): String =
            "JavaScriptResource(apiFramework=$apiFramework, browserOptional=$browserOptional, value=$value, xmlString=$xmlString)"
}
