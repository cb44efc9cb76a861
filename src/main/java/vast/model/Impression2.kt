/*
 * Mutable VastElement record with a non-null value and a nullable impressionId.
 */
package vast.model

data class Impression2(
    var value: String = "",
    var impressionId: String? = null,
    override var xmlString: String? = null,
) : VastElement {
    /**
     * Prints "Impression" instead of the default data-class name Impression2.
     */
    override fun toString(): String =
        "Impression(value=$value, impressionId=$impressionId, xmlString=$xmlString)"

    companion object {
        const val BLANK_URI = "about:blank"
    }
}
