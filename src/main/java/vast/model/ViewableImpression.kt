/*
 * Sorts strings into viewable, not-viewable and undetermined lists, and adds an optional
 * identifier.
 */
package vast.model

data class ViewableImpression(
        var viewable: MutableList<String>  = mutableListOf(),
        var notViewable: MutableList<String>  = mutableListOf(),
        var viewUndetermined: MutableList<String>  = mutableListOf(),
        var viewableImpressionId: String? = null,
        override var xmlString: String? = null
) : VastElement {
    override fun toString() = "ViewableImpression(viewable=$viewable, notViewable=$notViewable, viewUndetermined=$viewUndetermined, viewableImpressionId=$viewableImpressionId, xmlString=$xmlString)"
}
